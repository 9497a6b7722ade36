/*
 * Works out once whether home-as-up applies and caches the answer. It is true unless the mode is
 * "none" and the activity has no parent, and later calls ignore their arguments.
 */
package com.mivorio.dev162819.app264527;

import android.app.Activity;

public final class HomeAsUpChecker {
    private boolean useHomeAsUp;
    private boolean checked;

    public final boolean shouldUseHomeAsUp(Activity activity, String navigationMode) {
        boolean result = false;
        if(!this.checked) {
            if(!"none".equals(navigationMode) || ActionBarHelper.getParentActivity(activity) != null) {
                result = true;
            }

            this.useHomeAsUp = result;
            this.checked = true;
        }

        return this.useHomeAsUp;
    }
}
