/*
 * Runs one of three deferred calls picked by caseIndex. Case 0 checks a list of permissions and
 * reports the results to the activity, case 1 calls E on a BottomSheetBehavior with a view and
 * intArg, and any other value sets a typeface with intArg as its style.
 */
package app.tasks;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class TaskRunnable implements Runnable {
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;
    public final int intArg;

    /**
     * intArg comes first here but is stored last; the other constructor fixes caseIndex to 1.
     */
    public TaskRunnable(int intArg, int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.intArg = intArg;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                // Results keep strArr's order, one checkPermission code per name. secondArg must
                // be an Activity that also implements PermissionResultCallback, and intArg is
                // passed on as the request code.
                final String[] strArr = (String[]) this.firstArg;
                int length = strArr.length;
                final int[] iArr = new int[length];
                Object obj = (Activity) this.secondArg;
                final PackageManager packageManager = ((Activity) obj).getPackageManager();
                final String packageName = ((Activity) obj).getPackageName();
                int length2 = strArr.length;
                for (int idx = 0; idx < length2; idx++) {
                    iArr[idx] = packageManager.checkPermission(strArr[idx], packageName);
                }
                ((PermissionResultCallback) obj).onRequestPermissionsResult(this.intArg, strArr, iArr);
                return;
            case 1:
                ((BottomSheetBehavior) this.secondArg).E((View) this.firstArg, this.intArg, false);
                return;
            default:
                ((TextView) this.firstArg).setTypeface((Typeface) this.secondArg, this.intArg);
                return;
        }
    }

    public TaskRunnable(BottomSheetBehavior secondArg, View firstArg, int intArg) {
        this.caseIndex = 1;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.intArg = intArg;
    }
}
