/*
 * Tests AnalyticsConnectorHandler against a fake AnalyticsConnector that is handed over through
 * DeferredConnectorProvider. FakeConnector records every origin it is asked to register and every
 * event logged to it. It echoes each logged event back, from its own thread, to the listener it
 * accepted. The first test provides the connector only after one listener has registered and one
 * event has been forwarded, then checks how long a later forward takes and that both listeners get
 * that event. The second test checks the order in which origins are tried, and that nothing is
 * logged when every origin is refused.
 */
package app.analytics

import android.os.Bundle
import connector.AnalyticsConnector
import deferred.DeferredConnector
import deferred.DeferredConnectorProvider
import eventlisteners.AnalyticsEventListener
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsConnectorHandlerTest {
    /** Test-only connector: like the analytics library, it reports each logged event back, 100 ms later, to the listener it took. */
    private class FakeConnector(private val accepts: Set<String>) : AnalyticsConnector {
        /**
         * Origins in the order registerListener was called, refused ones included.
         */
        val tried = mutableListOf<String>()
        /**
         * Entries take the form origin:name, so forwarding "after" under origin clx records
         * "clx:after".
         */
        val logged = CopyOnWriteArrayList<String>()
        /**
         * The accepted listener; the returned registration clears it, so any later echo reaches no
         * one.
         */
        private var listener: AnalyticsConnector.AnalyticsConnectorListener? = null

        override fun registerListener(origin: String, l: AnalyticsConnector.AnalyticsConnectorListener): AnalyticsConnector.ListenerRegistration? {
            tried += origin
            // Returning null is how the fake refuses an origin; originsAreTriedClxThenCrash shows
            // the handler then tries the next one.
            if (origin !in accepts) return null
            listener = l
            return AnalyticsConnector.ListenerRegistration { listener = null }
        }

        override fun logEvent(origin: String, name: String, params: Bundle?) {
            logged += "$origin:$name"
            val extras = Bundle().apply { putString("name", name); putBundle("params", params) }
            // The listener is read when the 100 ms sleep ends, not when the event is logged, so an
            // unregistered listener gets nothing.
            Thread { Thread.sleep(100); listener?.onMessageTriggered(0, extras) }.start()
        }
    }

    /**
     * The provider already holds the connector, so forwarding uses it at once.
     */
    private fun handlerWith(connector: AnalyticsConnector) =
        AnalyticsConnectorHandler(DeferredConnectorProvider().apply { provide(DeferredConnector { connector }) })

    @Test
    fun listenersBeforeAndAfterTheConnectorGetItsEvents() {
        val provider = DeferredConnectorProvider()
        val handler = AnalyticsConnectorHandler(provider)
        val forwarder = handler.eventForwarder
        val early = CopyOnWriteArrayList<String>()
        val late = CopyOnWriteArrayList<String>()
        handler.listenerAdapter.register(AnalyticsEventListener { name, _ -> early += name })
        // Forwarded while no connector exists; logged later holds only clx:after, so this event
        // never reaches the connector.
        forwarder.forward("before", Bundle())

        val connector = FakeConnector(setOf("clx"))
        provider.provide(DeferredConnector { connector })
        // Registered after the connector arrived, to check that late listeners are wired up as
        // well as early ones.
        handler.listenerAdapter.register(AnalyticsEventListener { name, _ -> late += name })
        val start = System.nanoTime()
        forwarder.forward("after", Bundle())
        val waitedMs = (System.nanoTime() - start) / 1_000_000

        // The throttled logger waits for the event to come back, and no longer than that.
        assertTrue("waited $waitedMs ms", waitedMs in 100..450)
        // Only the later event was logged, under clx, the first origin the fake accepts.
        assertEquals(listOf("clx:after"), connector.logged)
        val end = System.currentTimeMillis() + 2000
        // Polls for up to 2 s, because the echo arrives on FakeConnector's own thread.
        while ((early.isEmpty() || late.isEmpty()) && System.currentTimeMillis() < end) Thread.sleep(10)
        // Each listener sees "after" exactly once; "before" never reached the connector, so it
        // never comes back.
        assertEquals(listOf("after"), early)
        assertEquals(listOf("after"), late)
    }

    @Test
    fun originsAreTriedClxThenCrash() {
        val refused = FakeConnector(emptySet())
        handlerWith(refused).eventForwarder.forward("e", Bundle())
        // With clx refused, crash is tried next, and it is refused too.
        assertEquals(listOf("clx", "crash"), refused.tried)
        assertEquals(emptyList<String>(), refused.logged)

        val crashOnly = FakeConnector(setOf("crash"))
        handlerWith(crashOnly).eventForwarder.forward("e", Bundle())
        assertEquals(listOf("clx", "crash"), crashOnly.tried)
        // The event is logged under clx even though only crash accepted the listener, so the
        // origin used for logging does not follow the registration.
        assertEquals(listOf("clx:e"), crashOnly.logged)
    }
}
