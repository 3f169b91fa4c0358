/*
 * Robolectric tests that start EliminateCandy and check SDK init, the device id, parsing of the
 * game parameter, the storage root, device info and the buy flow. Orders run on the YuleThreadPool
 * thread, so the tests wait with awaitPool, which queues a latch behind any pending tasks. With
 * the Purchase stub, every order answers unpaid unless orderStatus is changed. Static state such
 * as Config, LogManager and the stub's status survives across activity starts within a test, which
 * the tests rely on.
 */
package com.quabera.tgxxcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.garmerio.Config;
import com.garmerio.LogManager;
import com.garmerio.Yule;
import com.garmerio.YuleThreadPool;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import mm.purchasesdk.Purchase;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EliminateCandyTest {

	/**
	 * setup runs create, start and resume on a new activity each time, while singletons like
	 * Config keep their state.
	 */
	private static ActivityController<EliminateCandy> start() {
		return Robolectric.buildActivity(EliminateCandy.class).setup();
	}

	/**
	 * Searches every log recorded during the test and needs both the tag and the message to match
	 * exactly.
	 */
	private static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals(tag) && item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}

	/** Buys the item and waits until the pool has run the order. */
	private static void buy(String itemId) throws InterruptedException {
		EliminateCandy.buy(itemId);
		awaitPool();
	}

	/**
	 * The pool has one thread, so the latch counts down only after every earlier task has run. The
	 * test fails if that takes more than 10 seconds.
	 */
	private static void awaitPool() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		YuleThreadPool.getInstance().execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	@Test
	public void startShowsTheGameAndInitsSdk() {
		ActivityController<EliminateCandy> game = start();
		ViewGroup content = game.get().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(logged("Yule", "initSDK end!"));
		// Checks that pausing and resuming after init completes without throwing.
		game.pause().resume();
	}

	@Test
	public void missingSettingStopsInit() {
		Context app = RuntimeEnvironment.getApplication();
		// Removes "url" from the manifest meta-data before start, so Config.init reads null for
		// it.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.remove("url");
		start();
		assertTrue(logged("Yule", "[url] is empty"));
		// Init stops at the empty setting, so neither the status line nor the end line is ever
		// logged.
		assertFalse(logged("Yule", "init finish, status code = 100"));
		assertFalse(logged("Yule", "initSDK end!"));
	}

	@Test
	public void deviceIdIsCreatedOnceAndReadBack() {
		start();
		String deviceId = LogManager.deviceId;
		assertNotNull(deviceId);
		assertTrue(logged("Yule", "first login create device id"));
		// The second start finds the file written by the first, so it reads the id back instead of
		// creating a new one.
		start();
		assertTrue(logged("Yule", "exists device id"));
		assertEquals(deviceId, LogManager.deviceId);
		// Example: an id "abc" gives "abc,gold,EliminateCandy,mm", joining the id, the item, the
		// game name and "mm".
		assertEquals(deviceId + ",gold,EliminateCandy,mm", Yule.getPayExtra("gold"));
	}

	@Test
	public void gameParameterAndExitRules() {
		start();
		// With an empty parameter, every field falls back to its default: game parameter 0, gift
		// state 1, pay confirm 1.
		assertEquals("0 1 1", parameters());
		Config.getInstance().setGameParameter("3-0-2");
		assertEquals("3 0 2", parameters());
		Config.getInstance().setGameParameter("4");
		// A single value fills only the first field; the other two keep their defaults.
		assertEquals("4 1 1", parameters());
		Config.getInstance().setGameParameter("x-y-z");
		// Non-numeric parts reset all three fields to their defaults.
		assertEquals("0 1 1", parameters());
		// The first call answers 0 and the second answers 1, so the state persists between calls.
		assertEquals(0, EliminateCandy.isAppExit());
		assertEquals(1, EliminateCandy.isAppExit());
	}

	private static String parameters() {
		return EliminateCandy.getGameParameter() + " " + EliminateCandy.getGiftState() + " "
				+ EliminateCandy.getShowPayConfirm();
	}

	@Test
	public void storageFollowsExternalState() {
		EliminateCandy game = start().get();
		// External storage is not mounted here, so the root falls back to the app's files dir.
		assertEquals(0, EliminateCandy.isSDExist());
		assertEquals(game.getFilesDir().getAbsolutePath(), EliminateCandy.getSDPath());
		// Mounting storage before the second start makes the root a folder named for the package
		// on external storage, and that folder is created.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		start();
		assertEquals(1, EliminateCandy.isSDExist());
		File root = new File(Environment.getExternalStorageDirectory(), "com.quabera.tgxxcq");
		assertEquals(root.getAbsolutePath(), EliminateCandy.getSDPath());
		assertTrue(root.isDirectory());
	}

	@Test
	public void deviceInfo() {
		EliminateCandy game = start().get();
		// The device id is set after start, yet getPhoneIMEI still sees it, so the value is read
		// from the telephony service on each call.
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("865123456789012");
		assertEquals("865123456789012", EliminateCandy.getPhoneIMEI());
		assertEquals("feifan001", EliminateCandy.getSdkId());
	}

	@Test
	public void buyEndsInTheEngine() throws Exception {
		start();
		buy("gold");
		assertTrue(logged("Yule", "buy item  :　gold cost 6.0"));
		// The stub answers every order as unpaid, so the engine is told that the gold payment
		// failed.
		assertTrue(logged("cocos2dcpp", "PayFailed gold"));
		buy("nothing");
		// An unknown item still ends in a failure, reported with a null item id.
		assertTrue(logged("cocos2dcpp", "PayFailed null"));
		// A status of 102 makes the stub report the order as paid. finally restores the static
		// field so later tests see unpaid again.
		ReflectionHelpers.setStaticField(Purchase.class, "orderStatus", 102);
		try {
			buy("life");
			assertTrue(logged("cocos2dcpp", "PayScucess life"));
		} finally {
			ReflectionHelpers.setStaticField(Purchase.class, "orderStatus", Purchase.ORDER_UNPAID);
		}
	}

	@Test
	public void buyDuringAnOrderIsDropped() throws Exception {
		start();
		CountDownLatch busy = new CountDownLatch(1);
		// This task holds the only pool thread, so both buys queue up behind it.
		YuleThreadPool.getInstance().execute(() -> {
			try {
				busy.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		EliminateCandy.buy("gold");
		// Arrives while the gold order is still pending, so it is dropped with a log and never
		// reaches the engine.
		EliminateCandy.buy("life");
		busy.countDown();
		awaitPool();
		assertTrue(logged("Yule", "a ordering is process"));
		assertTrue(logged("cocos2dcpp", "PayFailed gold"));
		assertFalse(logged("cocos2dcpp", "PayFailed life"));
		// Once the gold order has ended the busy flag is cleared, so the same item now goes
		// through.
		buy("life");
		assertTrue(logged("cocos2dcpp", "PayFailed life"));
	}
}
