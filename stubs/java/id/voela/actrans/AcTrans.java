// Stands in for the AcTrans activity transition library (id.voela.actrans), with framework slide animations.
package id.voela.actrans;

import android.app.Activity;

public class AcTrans {
    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public void performSlideToLeft() {
            play("slide_in_right", "slide_out_left");
        }

        public void performSlideToRight() {
            play("slide_in_left", "slide_out_right");
        }

        public void performSlideToTop() {
            play("push_up_in", "push_up_out");
        }

        // Only slide_in_left and slide_out_right are public framework ids; the others are looked up by name.
        private void play(String enter, String exit) {
            activity.overridePendingTransition(frameworkAnim(enter), frameworkAnim(exit));
        }

        private int frameworkAnim(String name) {
            return activity.getResources().getIdentifier(name, "anim", "android");
        }
    }
}
