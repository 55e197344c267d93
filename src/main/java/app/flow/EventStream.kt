package app.flow

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

/** One-shot events for one collector: each event is delivered once, also when sent before collection starts. */
class EventStream<T> : Flow<T> {
    private val channel = Channel<T>(Channel.BUFFERED)
    private val flow = channel.receiveAsFlow()

    fun tryEmit(event: T): Boolean = channel.trySend(event).isSuccess
    fun trySend(event: T): Boolean = tryEmit(event)
    suspend fun emit(event: T) = channel.send(event)

    override suspend fun collect(collector: FlowCollector<T>) = flow.collect(collector)
}
