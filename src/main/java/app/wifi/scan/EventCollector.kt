/*
 * Starts one coroutine in the receiver scope that reads EventPoster.eventFlow until that scope
 * ends, filtering each item by type and tag before calling block.
 */
package app.wifi.scan

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.EventPoster
import com.misaren.comm.channel.ChannelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 收集事件回调
 *
 * @param E 事件类型
 * @param tags 事件标签，为空时只接收无标签的事件
 * @param active 为true时经由LiveData在[owner]处于活跃状态时回调
 * @param block 事件值回调
 */
inline fun <reified E : Any> CoroutineScope.EventCollector(
    owner: LifecycleOwner,
    tags: Array<out String>,
    active: Boolean,
    coroutineScope: ChannelScope,
    noinline block: suspend CoroutineScope.(E) -> Unit
) {
    launch {
        for (bus in EventPoster.eventFlow) {
            val event = bus.value
            // Since && binds before ||, tags ["scan"] accept only the tag "scan", while empty tags
            // accept a null or blank tag and skip "scan".
            if (event is E && (tags.isEmpty() && bus.tag.isNullOrBlank() || tags.contains(bus.tag))) {
                // When active, a fresh LiveData for each event delivers it once owner is started
                // and then launches block in coroutineScope; when inactive, block runs inline and
                // the loop waits for it.
                if (active) {
                    MutableLiveData<E>()
                        .apply {
                            observe(owner, object : Observer<E> {
                                override fun onChanged(value: E) {
                                    coroutineScope.launch { block(value) }
                                }
                            })
                        }
                        .apply {
                            value = event
                        }
                } else block(event)
            }
        }
    }
}
