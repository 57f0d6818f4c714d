package cn.galletra.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class StartScratchTest {
    @Test
    public void tabs() throws Exception {
        Object at = RuntimeEnvironment.getActivityThread();
        final Context base = ((ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext();
        final IPackageManager real = (IPackageManager) ReflectionHelpers.getField(base.getPackageManager(), "mPM");
        
        final IPackageManager proxy = (IPackageManager) Proxy.newProxyInstance(IPackageManager.class.getClassLoader(), new Class[] {IPackageManager.class},
            new InvocationHandler() {
                public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                    if (m.getName().equals("getSdkSandboxPackageName")) return "com.android.sdksandbox";
                    return m.invoke(real, a);
                }
            });
        final PackageManager pm = ReflectionHelpers.callConstructor(Class.forName("android.app.ApplicationPackageManager").asSubclass(PackageManager.class),
            ClassParameter.from(Class.forName("android.app.ContextImpl"), base), ClassParameter.from(IPackageManager.class, proxy));
        Context sys = base.createConfigurationContext(base.getResources().getConfiguration());
        ReflectionHelpers.setField(sys, "mPackageManager", pm);
        ReflectionHelpers.setField(at, "mSystemContext", sys);
        AppDriver app = new AppDriver();
        GalletraMain main = app.start(GalletraMain.class);
        System.out.println("SCRATCH current=" + main.getCurrentActivity() + " view=" + main.tabHost.getCurrentView());
        try {
            android.view.Window w = main.getLocalActivityManager().startActivity("x", new android.content.Intent(main, HomePhoneActivity.class));
            System.out.println("SCRATCH window=" + w + " act=" + main.getLocalActivityManager().getActivity("x"));
        } catch (Throwable t) { t.printStackTrace(System.out); }
        System.out.println("SCRATCH2 current=" + main.getCurrentActivity() + " tag=" + main.tabHost.getCurrentTabTag() + " view=" + main.tabHost.getCurrentView());
    }
}
