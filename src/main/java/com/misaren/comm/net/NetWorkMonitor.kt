/*
 * Marks a listener method and lists the connection events it receives; by default all three events
 * are delivered.
 */
package com.misaren.comm.net

import common.network.monitor.model.ConnectionEvent

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class NetWorkMonitor(val monitorFilter: Array<ConnectionEvent> = [ConnectionEvent.GPRS, ConnectionEvent.WIFI, ConnectionEvent.NONE])
