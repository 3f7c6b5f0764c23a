/*
 * Exercises the real-time WebSocket client under Robolectric against a MockWebServer. The SDK
 * delegate is a dynamic proxy that appends each call, as its name and arguments joined by spaces,
 * to the calls list the tests search. Every test first calls setUpGame, which points the SDK at
 * the mock server and builds the shared services and the notification queue. Protobuf messages are
 * taken out of their builders by reflection, and private client fields are read the same way to
 * check the backoff delay, the token and the socket. Timing checks use the wall clock and pump the
 * main looper between sleeps.
 */
package com.sellerex.id.api

import android.app.Activity
import android.os.Looper
import com.google.protobuf.GeneratedMessageLite
import com.sellerex.id.IdConfiguration
import com.sellerex.id.SupercellId
import com.sellerex.id.SupercellIdDelegate
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdFriends
import com.sellerex.id.model.IdShopItems
import com.sellerex.id.util.storage.FriendsStorage
import com.sellerex.websocket.proxy.protocol.ClientToken
import com.sellerex.websocket.proxy.protocol.ServerMessage
import com.sellerex.websocket.proxy.protocol.common.Account
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount
import com.sellerex.websocket.proxy.protocol.notifications.NotificationMessage
import com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRequestCreated
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItem
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatus
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationReceived
import com.sellerex.websocket.proxy.protocol.notifications.store.NotificationDonationReceived
import com.sellerex.websocket.proxy.protocol.notifications.store.NotificationPurchasesReceived
import java.lang.reflect.Proxy
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Request
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The real-time channel. The ClientToken that ConnectAction puts in the URL stops at protobuf-lite's
 * lookup of the hidden field names, and so does every ServerMessage parse: no socket reaches the
 * server and no frame reaches the queue. What runs is tested: the connect attempt up to that point,
 * the online switch, retries and their backoff, the 401 rule, the parse-error path, and the queue's
 * dispatch of notifications held by their builders (build() stops at the same names).
 */
@RunWith(RobolectricTestRunner::class)
class RealtimeChannelTest {
    private val server = MockWebServer()
    private val wsUrl = server.url("/ws").toString().replace("http", "ws")
    /**
     * The proxy may record from threads other than the test's, so a copy-on-write list lets the
     * test read it while writes go on.
     */
    private val calls = CopyOnWriteArrayList<String>()

    @After
    fun tearDown() {
        // Switches the shared socket off before the server shuts down, so no reconnect loop
        // outlives the test.
        SupercellId.setOnline(false)
        server.shutdown()
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private fun waitUntil(condition: () -> Boolean) {
        // 2001 passes of a looper idle plus a 5 ms sleep give roughly 10 s before the timeout.
        for (i in 0..2000) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    /** An implementation of [type] that records each call with its arguments and answers from [answers] or with a default. */
    private fun <T> recorder(type: Class<T>, answers: Map<String, Any?> = emptyMap()): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when {
                // Explicit answers win, so getConfig returns the test configuration and is never
                // recorded.
                method.name in answers -> answers[method.name]
                // Object methods are answered locally: equals by identity, hashCode by identity
                // hash, and anything else, such as toString, with the interface's simple name. The
                // proxy can then sit in collections and be logged without adding to calls.
                method.declaringClass == Any::class.java ->
                    mapOf("equals" to (proxy === args?.get(0)), "hashCode" to System.identityHashCode(proxy))[method.name] ?: type.simpleName
                else -> {
                    // Builds one line such as "setNotificationBadge false 1"; arrays become lists
                    // so they print their contents instead of an array identity.
                    calls += (listOf(method.name) + (args ?: emptyArray()).map { if (it is Array<*>) it.toList() else it }).joinToString(" ")
                    // A primitive boolean return cannot be null without unboxing failing, so it
                    // answers false; every other return type gets null.
                    if (method.returnType == java.lang.Boolean.TYPE) false else null
                }
            }
        })

    private fun setUpGame() {
        // REST goes to /api and the socket to the ws URL of the same mock server, with both socket
        // flags on.
        val config = IdConfiguration("game", "test", server.url("/api").toString(), wsUrl, "game-token", useWebSocket = true, webSocketEnabled = true)
        SupercellId.setupWithDelegate(RuntimeEnvironment.getApplication(), recorder(SupercellIdDelegate::class.java, mapOf("getConfig" to config)))
        SupercellId.updateSharedServices()
    }

    /** The message a builder holds: what build() would hand out but for the hidden field names. */
    @Suppress("UNCHECKED_CAST")
    private fun <M> held(builder: GeneratedMessageLite.Builder<*, *>): M =
        GeneratedMessageLite.Builder::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(builder) as M

    private fun account(scid: String): IdSocialAccount =
        held(IdSocialAccount.newBuilder().setAccount(held<Account>(Account.newBuilder().setAccount(scid))))

    /**
     * Used for reconnectDelay, gameAccountToken and ws, none of which the client exposes.
     */
    private fun field(client: WebSocketClient, name: String): Any? =
        WebSocketClient::class.java.getDeclaredField(name).apply { isAccessible = true }.get(client)

    /** Counts connect attempts, with the real time of each (the clock of instrumented code stands still). */
    private class CountingClient(url: String) : WebSocketClient(url, "game-token", null) {
        // Epoch milliseconds from Instant, so gaps between attempts reflect real elapsed time.
        val connects = CopyOnWriteArrayList<Long>()
        override fun connect() {
            connects += Instant.now().toEpochMilli()
            super.connect()
        }
    }

    @Test
    fun connectStopsAtTheClientTokenBeforeAnyRequest() {
        setUpGame()
        // The queued upgrade is never consumed, as the request count of 0 below confirms.
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {}))
        // The recording listener receives whatever callback the failed connect produces.
        WrappedWebSocket(wsUrl, "game-token", null, recorder(WrappedWebSocket.Listener::class.java))
        waitUntil { calls.isNotEmpty() }
        assertTrue(calls.single(), calls.single().startsWith("onFailure "))
        // The failure message names the ClientToken field that could not be found.
        assertTrue(calls.single(), calls.single().contains("Field ag_2#255 for ${ClientToken::class.java.name} not found"))
        assertEquals(0, server.requestCount)
    }

    @Test
    fun setOnlineTurnsTheSocketOnAndOff() {
        setUpGame()
        SupercellId.setOnline(true)
        assertTrue(SupercellId.sharedServices.webSocket.online)
        SupercellId.setOnline(false)
        assertFalse(SupercellId.sharedServices.webSocket.online)
    }

    @Test
    fun failedConnectsAreRetriedWithDoublingBackoffUntilOffline() {
        setUpGame()
        val client = CountingClient(wsUrl)
        // Going online starts the first connect; each failure schedules the next.
        client.online = true
        waitUntil { client.connects.size == 3 }
        val (first, second, third) = client.connects
        // 100 ms, then 200 ms, each with up to 999 ms of jitter (and some slack for a busy machine)
        assertTrue("${second - first}", second - first in 100..1600)
        assertTrue("${third - second}", third - second in 200..1700)
        // The first two retries used 100 ms and 200 ms, leaving 400 ms as the next base delay.
        assertEquals(400L, field(client, "reconnectDelay"))
        client.online = false
        // 1.5 s exceeds the largest pending wait, 400 ms plus 999 ms of jitter, so a fourth
        // attempt would have shown up if going offline had not cancelled it.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, client.connects.size)

        // The base delay stays within 100 ms and 10 s.
        val reset = WebSocketClient::class.java.getDeclaredMethod("resetScheduledReconnect", Long::class.javaPrimitiveType).apply { isAccessible = true }
        // 60 s is clamped down to the 10 s ceiling.
        reset.invoke(client, 60_000L)
        assertEquals(10_000L, field(client, "reconnectDelay"))
        // 1 ms is raised to the 100 ms floor.
        reset.invoke(client, 1L)
        assertEquals(100L, field(client, "reconnectDelay"))
    }

    @Test
    fun unauthorizedDropsTheGameTokenUntilUpdated() {
        setUpGame()
        // The only queued response, and it answers the manual handshake below.
        server.enqueue(MockResponse().setResponseCode(401))
        val client = CountingClient(wsUrl)
        client.online = true
        // ConnectAction stops at the ClientToken: the handshake it would start is made here with its last
        // call, untokened. The main looper, which holds the ClientToken failure, is not run until OkHttp
        // has reported the server's 401 on its own thread.
        WrappedWebSocket.client.newWebSocket(Request.Builder().url(server.url("/ws")).build(), field(client, "ws") as WrappedWebSocket)
        // Polls for about 5 s, 1001 sleeps of 5 ms, while OkHttp's thread handles the 401; once
        // the token is null each pass skips its sleep.
        for (i in 0..1000) if (field(client, "gameAccountToken") != null) Thread.sleep(5)
        assertNull(field(client, "gameAccountToken"))

        // The retry finds no token and opens nothing; a new token connects again.
        waitUntil { client.connects.size == 2 }
        assertNull(field(client, "ws"))
        // A new token makes update() open a socket at once, without waiting for a retry.
        client.update(wsUrl, "new-token", null)
        assertNotNull(field(client, "ws"))
        // Offline again so no retry runs past the test.
        client.online = false
    }

    @Test
    fun framesThatDoNotParseAreLoggedAndDropped() {
        setUpGame()
        // onMessage is called directly, with no socket, on bytes that do not parse as a
        // ServerMessage.
        WebSocketClient(wsUrl, "game-token", null).onMessage(byteArrayOf(0x52, 0x02, 0x08, 0x01))
        // single() also asserts that exactly one line was logged under the tag.
        val log = ShadowLog.getLogsForTag("WebSocketClient").single()
        assertEquals("Failed to parse server message", log.msg)
        assertTrue(log.throwable.message!!.startsWith("Field ag_2#125 for ${ServerMessage::class.java.name}"))
    }

    @Test
    fun friendRequestGoesToFriendsAndTheBadge() {
        setUpGame()
        val services = SupercellId.sharedServices
        // Friends are reset to empty and the badge to 0, so the single invite and the count of 1
        // come only from this notification.
        services.friends.action(FriendsStorage.Action.ResetTo(IdFriends(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())))
        services.notificationBadge.setReceivedInvitesTo(0)
        val request = held<NotificationFriendRequestCreated>(
            NotificationFriendRequestCreated.newBuilder().setRequesterAccount(account("scid-7")).setRequesterName("Ann")
        )
        // The activity is built but not driven through its lifecycle; it only serves as the
        // context argument.
        services.notificationQueue.handleNotification(
            Robolectric.buildActivity(Activity::class.java).get(),
            held<NotificationMessage>(NotificationMessage.newBuilder().setFriendRequestCreated(request))
        )
        val invite = services.friends.state!!.left!!.receivedInvites.single()
        assertEquals(AccountId("scid-7") to "Ann", invite.account to invite.name)
        // The delegate's latest badge call carries false and the count 1, matching the single
        // received invite.
        assertEquals("setNotificationBadge false 1", calls.last { it.startsWith("setNotificationBadge") })
    }

    @Test
    fun donationGoesToTheShopAndTheGame() {
        setUpGame()
        val services = SupercellId.sharedServices
        // The shop starts empty, so after dispatch the donation is its only item.
        services.shop.setShopItems(IdShopItems(emptyList(), emptyList(), emptyList(), emptyList()))
        val status = held<IdShopItemStatus>(IdShopItemStatus.newBuilder().setDonationReceived(
            held<IdShopItemStatusDonationReceived>(IdShopItemStatusDonationReceived.newBuilder().setFromScid("scid-8").setName("Bo"))
        ))
        val item = held<IdShopItem>(IdShopItem.newBuilder().setId("d1").setProductId("gems-80").setTier("t1").setStatus(status))
        val donation = held<NotificationDonationReceived>(NotificationDonationReceived.newBuilder().setShopItem(item))
        services.notificationQueue.handleNotification(
            Robolectric.buildActivity(Activity::class.java).get(),
            held<NotificationMessage>(NotificationMessage.newBuilder().setDonationReceived(donation))
        )
        assertEquals(listOf("d1"), services.shop.state!!.shopItems.left!!.donationsReceived.map { it.id })
        // The delegate gets the shop lists in order, empty, donation, empty, printed through the
        // data classes' toString.
        assertEquals("setShopItems [] [IdShopDonation(id=d1, productId=gems-80, fromScid=scid-8, name=Bo)] []", calls.last { it.startsWith("setShopItems") })
    }

    @Test
    fun purchaseGoesToTheShopAndTheGame() {
        setUpGame()
        val services = SupercellId.sharedServices
        // The shop starts empty, so the purchased item is the only inventory entry afterwards.
        services.shop.setShopItems(IdShopItems(emptyList(), emptyList(), emptyList(), emptyList()))
        val item = held<IdShopItem>(IdShopItem.newBuilder().setId("p1").setProductId("gems-500").setTier("t3"))
        val purchase = held<NotificationPurchasesReceived>(NotificationPurchasesReceived.newBuilder().addShopItems(item))
        services.notificationQueue.handleNotification(
            Robolectric.buildActivity(Activity::class.java).get(),
            held<NotificationMessage>(NotificationMessage.newBuilder().setPurchasesReceived(purchase))
        )
        assertEquals(listOf("p1"), services.shop.state!!.shopItems.left!!.inventory.map { it.id })
        // contains rather than last: the purchase reaches the delegate through its own callback,
        // not setShopItems.
        assertTrue(calls.contains("purchasesReceivedNotification [IdShopProduct(id=p1, productId=gems-500, tier=t3)]"))
    }
}
