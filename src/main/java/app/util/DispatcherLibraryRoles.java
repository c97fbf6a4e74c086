// Library-only roles of app.util.Dispatcher, moved here unchanged (README, "Out of the build"): appcompat menu
// callbacks, Play services connection callbacks, a no-op page listener, profileinstaller diagnostics, Room
// MigrationContainer (kind 26), lifecycle ViewModelProvider (kind 9), Glide fragment nodes (kinds 3/4), firebase
// Completer (kind 27), InputContentInfoCompat and emoji2 helpers (kinds 0, 5, 6). Nothing in the app builds them.
package app.util;

import app.parcel.FeedDetailBinding;
import app.parcel.MenuShowRunnable;
import app.store.Migration19To20;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.g0_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import checks.Guard;
import client.ClientCallbacks;
import client.FailedListener;
import com.google.android.gms.internal.measurement.R1_2;
import connection.ConnectionStatus;
import extras.EmptyExtras;
import extras.Extras;
import fragments.FragmentCallback;
import fragments.FragmentEntry;
import fragments.FragmentHolder;
import host.ActionProviderHolder;
import host.NavigationHost;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import menu.CascadingPopup;
import menu.MenuBuilder;
import menu.MenuBuilderItem;
import menu.MenuCallback;
import menu.MenuItemEntry;
import menu.MenuPresenterCallback;
import menu.PopupInfo;
import profile.DiagnosticsCallback;
import runtime.KClass;
import services.ConnectionCallbacks;
import services.FailureListener;
import services.ReportCallbacks;
import services.ServiceClient;
import text.TextViewHelper;
import widget.ActionPresenter;
import widget.ItemHoverListener;
import widget.MenuItemClickListener;
import widget.ToolbarMenuListener;
import widget.WidgetCallback;

/**
 * Acts as one class for many callback interfaces. Each method casts target to the type its role
 * needs, so a Dispatcher only works for the callbacks that match what target holds. kind affects
 * behaviour only in toString and in the single-int constructor.
 */
public class Dispatcher implements FragmentCallback, ItemHoverListener, MenuPresenterCallback, MenuCallback, WidgetCallback, ReportCallbacks, ConnectionCallbacks, FailureListener, DiagnosticsCallback {

    /**
     * Runs the host manager's pending fragment transactions now, instead of on its next scheduled
     * pass.
     */
    public void flushPending() {
        ((NavigationHost)target).manager.executePendingTransactions();
    }

    // ActionMenuView
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Returns true at the first action provider that consumes the item. With no listener, or
        // with no provider consuming it, the result is false. The CopyOnWriteArrayList iterator
        // walks a snapshot, so providers added during the loop are not asked.
        MenuItemClickListener listener = ((ActionMenuView)target).mOnMenuItemClickListener;
        if (listener != null) {
            Iterator iterator = ((CopyOnWriteArrayList) ((ToolbarMenuListener)listener).toolbar.menuHostHelper.providers).iterator();
            while (iterator.hasNext()) {
                if (((ActionProviderHolder)iterator.next()).provider.onMenuItemSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        // The presenter's own root menu is not handled as a submenu opening and returns false.
        if (menu == ((ActionPresenter)target).menu) {
            return false;
        }

        MenuBuilderItem subMenu = (MenuBuilderItem)menu;
        // getClass() throws NullPointerException for a submenu with no item, before the callback
        // is reached.
        subMenu.item.getClass();

        ActionPresenter thisPresenter = (ActionPresenter)target;
        MenuPresenterCallback cb = thisPresenter.callback;
        if (cb != null) {
            return cb.onOpenSubMenu(menu);
        }
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // For a submenu, the root of its parent menu is closed first. The close is then forwarded
        // to the presenter's callback, if one is set.
        if (menu instanceof MenuBuilderItem) {
            ((MenuBuilderItem)menu).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback cb = ((ActionPresenter)target).callback;
        if (cb != null) {
            cb.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    // ActionMenuView
    @Override
    public void onMenuModeChange(MenuBuilder subMenu) {
        // The mode change is forwarded only when a builder callback is set; otherwise it is
        // dropped.
        MenuCallback cb = ((ActionMenuView)target).mMenuBuilderCallback;
        if (cb != null) {
            cb.onMenuModeChange(subMenu);
        }
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItemEntry subMenu) {
        // Cancels only what was posted with this menu as token, which is the delayed show queued
        // by onItemHoverEnter.
        CascadingPopup parent = (CascadingPopup)target;
        parent.handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItemEntry subMenu) {
        CascadingPopup parent = (CascadingPopup)target;

        // A null token removes every pending callback on the handler, so a show queued by an
        // earlier hover cannot fire.
        parent.handler.removeCallbacksAndMessages(null);

        int nextNdx;
        ArrayList<PopupInfo> items = ((CascadingPopup)target).showingMenus;

        int menuNdx = -1;

        for (int i = 0; i < items.size(); i++) {
            if (menu == ((PopupInfo)items.get(i)).menu) {
                menuNdx = i;
                break;
            }
        }

        if (menuNdx == -1) {
            return;
        }

        // Example: with three popups showing and the hover in index 1, nextNdx is 2. With the
        // hover in index 2, nextNdx is -1 and null is passed on.
        nextNdx = menuNdx + 1 < items.size() ? menuNdx + 1 : -1;

        // The show task is posted 200 ms of uptime after the hover, with menu as its token. That
        // lets onItemHoverExit for the same menu cancel it.
        final Runnable runnable = new MenuShowRunnable(
                this,
                nextNdx != -1 ? ((PopupInfo)items.get(nextNdx)) : null,
                subMenu, menu, 6
        );

        // Show the next popup after a short hover delay
        final long delayTime = SystemClock.uptimeMillis() + (long)200;
        ((CascadingPopup)target).handler.postAtTime(runnable, menu, delayTime);
    }

    /**
     * This method and the next two pass each event unchanged to target. Target must implement
     * FailedListener or ClientCallbacks.
     */
    @Override
    public void onConnectionFailed(ConnectionStatus tab) {
        ((FailedListener)target).onConnectionFailed(tab);
    }

    @Override
    public void onConnectionSuspended(int i) {
        ((ClientCallbacks)target).onConnectionSuspended(i);
    }
    @Override
    public void onConnected() {
        ((ClientCallbacks)target).onConnected();
    }

    /**
     * All three page callbacks ignore their events.
     */
    @Override
    public void onPageSelected(int i) {}
    @Override
    public void onPageScrolled(int position, float offset) {}
    @Override
    public void onPageScrollStateChanged(int i) {}

    @Override
    public void onReportServiceBinding(ConnectionStatus tab) {
        // A status code of 0 goes on to getRemoteService with the client's scopes. Any other code
        // goes to failedListener when one is set; otherwise it is dropped.
        boolean updateText = tab.code == 0;
        ServiceClient thisTL = (ServiceClient)target;
        if (updateText) {
            thisTL.getRemoteService(null, thisTL.getScopes());
        } else {
            FailureListener cb = thisTL.failedListener;
            if (cb != null) {
                cb.onConnectionFailed(tab);
            }
        }
    }

    @Override
    public void onResultReceived(int code, Serializable msg)  {
        // Codes not listed, such as 9, keep the empty name and are still logged and stored.
        String name = "";

        switch (code) {
            case 1:
                name = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                name = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                name = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                name = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                name = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                name = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                name = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                name = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                name = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                name = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }

        // Codes 6–8 are logged as errors with msg cast to Throwable, so for those codes msg must
        // be a Throwable or null. All other codes are logged at debug level. Every code reaches
        // setResultCode.
        switch(code) {
            case 6:
            case 7:
            case 8:
                Log.e("ProfileInstaller", name, (Throwable) msg);
                break;
            default:
                Log.d("ProfileInstaller", name);
        }

        ((ProfileInstallReceiver)target).setResultCode(code);
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * target is a LinkedHashMap from start version to a TreeMap from end version to migration.
     * Each argument is stored under 19 then 20, whatever it holds. With two arguments, the second
     * logs an "Overriding migration" warning and replaces the first.
     */
    public void addMigrations(Migration19To20... migrations) {
        int from;
        Intrinsics.f("migrations", migrations);

        for (Migration19To20 migration : migrations) {
            // Every registered migration goes from version 19 to 20
            from = 19;
            int to = 20;
            LinkedHashMap linkedHashMap = (LinkedHashMap) target;
            Object obj = linkedHashMap.get(from);

            // The inner TreeMap for a start version is created on first use.
            if (obj == null) {
                Object obj2 = new TreeMap();
                linkedHashMap.put(from, obj2);
                obj = obj2;
            }

            TreeMap treeMap = (TreeMap)obj;
            if (((TreeMap <?, ?>) treeMap).containsKey(to) == true) {
                android.util.Log.w("ROOM", "Overriding migration " + treeMap.get(to) + " with " + migration);
            }

            treeMap.put(to, migration);
        }
    }

    // Looks up the ViewModel stored under the default key built from the Kotlin class name
    public ViewModel getViewModel(KClass kClass) {
        // Builds the class name the same way Kotlin's qualified name does. Anonymous and local
        // classes get null, which leads to the IllegalArgumentException below. Other classes use
        // the entry in KClass.c for their Java name, or their canonical name when KClass.c has
        // none. Example: app.events.EventsViewModel with no entry gets the key
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.events.EventsViewModel".
        String canonicalName = null;
        Class tag = kClass.a;
        Intrinsics.f("jClass", tag);
        if (tag.isAnonymousClass()) {
            canonicalName = null;
        } else if (tag.isLocalClass()) {
            canonicalName = null;
        } else if (tag.isArray()) {
            Class componentType = tag.getComponentType();
            // Arrays of primitives become the mapped name plus "Array". Object arrays, and
            // primitive arrays without a mapped name, become "kotlin.Array".
            if (componentType.isPrimitive()) {
                String primitiveName = (String) KClass.c.get(componentType.getName());
                if (primitiveName != null) {
                    canonicalName = primitiveName + "Array";
                }
            }
            if (canonicalName == null) {
                canonicalName = "kotlin.Array";
            }
        } else {
            canonicalName = (String) KClass.c.get(tag.getName());
            if (canonicalName == null) {
                canonicalName = tag.getCanonicalName();
            }
        }

        String genKey = canonicalName;

        if (genKey == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            StringBuilder append = new StringBuilder("androidx.lifecycle.ViewModelProvider.DefaultKey:");
            append.append(genKey);
            String key = append.toString();

            return ((FeedDetailBinding)target).get(kClass, key);
        }
    }

    @Override
    public String toString()
    {
        // Kinds 3 and 4 add the target as the fragment. Every other kind uses Object's default
        // text.
        switch(kind)
        {
            case 3:
                return super.toString()+"{fragment="+(FragmentEntry)target+"}";
            case 4:
                return super.toString()+"{fragment="+(FragmentHolder)target+"}";
            default:
                return super.toString();
        }
    }

    /**
     * Sets kind and target as given, with no checks.
     */
    public Dispatcher(int type, Object obj) {
        this.kind = type;
        this.target = obj;
    }
    /**
     * Only kind 26 gets a target here: an empty LinkedHashMap that addMigrations fills.
     */
    public Dispatcher(int type) {
        this.kind = type;
        switch(kind) {
            case 26: {
                this.target = new LinkedHashMap();
                break;
            }
        }
    }
    public Dispatcher(Uri contentUri, ClipDescription description, Uri linkUri) {
        kind = 0;
        // From API 25 the content is held in a PlatformContentInfo. Below that it goes into a
        // FeedDetailBinding built with 6.
        target = Build.VERSION.SDK_INT >= 25 ? new PlatformContentInfo(contentUri, description, linkUri) : new FeedDetailBinding(contentUri, description, linkUri, 6);
    }
    public Dispatcher(EditText editText) {
        kind = 5;
        Guard.notNull("editText cannot be null", editText);
        target = new R1_2(editText);
    }
    public Dispatcher(TextView textView) {
        kind = 6;
        Guard.notNull("textView cannot be null", textView);
        target = new TextViewHelper(textView);
    }
    /**
     * Uses EmptyExtras.INSTANCE as the default creation extras.
     */
    public Dispatcher(ViewModelStore store, g0_2 factory) {
        this(store, factory, EmptyExtras.INSTANCE);
    }
    public Dispatcher(ViewModelStore store, g0_2 factory, Extras defaultCreationExtras) {
        kind = 9;
        Intrinsics.f("store", store);
        Intrinsics.f("defaultCreationExtras", defaultCreationExtras);
        // Store, factory and extras are wrapped in one FeedDetailBinding. getViewModel later reads
        // from it as target.
        this.target = new FeedDetailBinding(store, factory, defaultCreationExtras);
    }
}
