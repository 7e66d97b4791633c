/*
 * Coroutine scope on the main dispatcher whose child coroutines fail independently and whose
 * uncaught exceptions are printed rather than rethrown. The lifecycle constructor cancels the
 * whole scope when the given event arrives, after which the scope cannot run new work.
 */
package com.misaren.comm.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.event.receiveEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 自定义协程Scope
 */
open class ChannelScope() : CoroutineScope {

    /**
     * Declared before scopeContext, which reads this value during construction.
     */
    val exceptionHandler: CoroutineExceptionHandler = ScopeExceptionHandler(this)

    /**
     * SupervisorJob stops one failing child from cancelling its siblings.
     */
    val scopeContext = Dispatchers.Main + exceptionHandler + SupervisorJob()

    constructor(lifecycleOwner: LifecycleOwner, lifeEvent: Lifecycle.Event) : this() {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (lifeEvent == event) {
                    cancel()
                }
            }
        })
    }

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    /**
     * Passing EmptyCoroutineContext selects the kotlinx launch extension rather than this method;
     * returning the scope allows launches to be chained.
     */
    @OptIn(InternalCoroutinesApi::class)
    fun launch(block: suspend CoroutineScope.() -> Unit): ChannelScope {
        this.launch(EmptyCoroutineContext, block = block).invokeOnCompletion(onCancelling = false, invokeImmediately = true) {
            javaClass
        }
        return this
    }


    class ScopeExceptionHandler(private val scope: ChannelScope) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ),
        CoroutineExceptionHandler {
        /**
         * Only prints the stack trace, so a failed coroutine ends quietly.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            scope.javaClass
            exception.printStackTrace()
        }
    }
}

/**
 * The receiving side of the event bus as the Wi-Fi screen calls it: the events tagged with one of
 * tags, for as long as lifecycleOwner lives.
 */
object BusEvent {
    inline fun <reified T : Any> registerEvent(
        lifecycleOwner: LifecycleOwner,
        tags: Array<String>,
        noinline block: suspend CoroutineScope.(T) -> Unit
    ) = lifecycleOwner.receiveEvent(*tags, block = block)
}
