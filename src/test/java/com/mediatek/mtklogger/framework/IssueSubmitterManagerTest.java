/*
 * Checks IssueSubmitterManager against a real IssueSubmitterService created under Robolectric, and
 * lends MainActivityTest and StartExample its host helpers. createService and handToBindService do
 * the host's part: the service's onBind binder is registered with the shadow application, so the
 * manager's later bindService receives it. Tests idle the main looper so the connection is
 * delivered before they call through the manager. The last test wraps the binder so that
 * asInterface must build a Proxy, sending every call through Parcels.
 */
package com.mediatek.mtklogger.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;

import com.mediatek.mtklogger.issuesubmitter.framework.IssueSubmitterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class IssueSubmitterManagerTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so each test gets its own service.
     */
    private final IBinder mServiceBinder = createService();

    /** Does the host's part: creates the service as startService would and gives its binder. */
    public static IBinder createService() {
        return Robolectric.buildService(IssueSubmitterService.class).create().get().onBind(null);
    }

    /** Does the host's part: bindService hands over the given binder. */
    public static void handToBindService(Application app, IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, IssueSubmitterService.class), binder);
    }

    private IssueSubmitterManager bindTo(IBinder binder) {
        handToBindService(mApp, binder);
        return new IssueSubmitterManager(mApp);
    }

    /**
     * Only TYPE_APPLICATION_OVERLAY windows are counted, so the activity's own window in
     * MainActivityTest does not add to the count.
     */
    public static int floatBtnWindows(Context context) {
        ShadowWindowManagerImpl windowManager =
                Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        int count = 0;
        for (View view : windowManager.getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void startsAndBindsTheServiceAndFreeUnbinds() {
        IssueSubmitterManager manager = bindTo(mServiceBinder);
        assertEquals(IssueSubmitterService.class.getName(),
                shadowOf(mApp).getNextStartedService().getComponent().getClassName());
        assertEquals(1, shadowOf(mApp).getBoundServiceConnections().size());
        manager.free();
        assertEquals(1, shadowOf(mApp).getUnboundServiceConnections().size());
    }

    @Test
    public void changeFloatBtnStatusShowsAndRemovesTheButton() {
        IssueSubmitterManager manager = bindTo(mServiceBinder);
        // Before the main looper is idled, the queued connection has not run, and the test expects
        // the call to be refused.
        assertFalse(manager.changeFloatBtnStatus(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.changeFloatBtnStatus(false));
        assertEquals(0, floatBtnWindows(mApp));
        assertTrue(manager.changeFloatBtnStatus(true));
        // Asking for the button twice still leaves exactly one overlay window.
        assertTrue(manager.changeFloatBtnStatus(true));
        assertEquals(1, floatBtnWindows(mApp));
    }

    /**
     * A callback can be removed once only, the second removal returns false, and null is rejected
     * both ways.
     */
    private static void checkCallbacks(IssueSubmitterManager manager) {
        IISCallBack cb = new IISCallBack.Stub() { };
        assertTrue(manager.registerCallback(cb));
        assertTrue(manager.unregisterCallback(cb));
        assertFalse(manager.unregisterCallback(cb));
        assertFalse(manager.registerCallback(null));
        assertFalse(manager.unregisterCallback(null));
    }

    @Test
    public void serviceKeepsAndDropsCallbacks() {
        IssueSubmitterManager manager = bindTo(mServiceBinder);
        shadowOf(Looper.getMainLooper()).idle();
        checkCallbacks(manager);
    }

    @Test
    public void proxyCarriesTheCallsOfABinderFromAnotherProcess() {
        // queryLocalInterface returning null makes asInterface treat this binder as one from
        // another process.
        IBinder remote = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                // Forwarding to the service's transact makes each call go through Parcel
                // marshalling both ways.
                return mServiceBinder.transact(code, data, reply, flags);
            }
        };
        // For the service's own binder, asInterface returns the same object without wrapping it.
        assertSame(mServiceBinder, IIssueSubmitterManager.Stub.asInterface(mServiceBinder));
        IssueSubmitterManager manager = bindTo(remote);
        shadowOf(Looper.getMainLooper()).idle();
        checkCallbacks(manager);
        // A call carried by the Proxy still removes the button.
        assertTrue(manager.changeFloatBtnStatus(false));
        assertEquals(0, floatBtnWindows(mApp));
    }
}
