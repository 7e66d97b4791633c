/*
 * What the safety check keeps in SafetyCheckViewModel.pendingItems: a loaded native ad of either
 * network (NativeUnifiedADData or TTNativeExpressAd), waiting for FilterTask to show it.
 */
package app.check

typealias CheckItem = Any
