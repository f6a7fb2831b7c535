/*
 * Starts every generated Layout<id>Activity in the pages and screens packages one after another,
 * and checks that each shows its own name in its first text view and inflates the layout resource
 * whose id is the number in its class name.
 */
package com.zennora.duoduo.pages;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    /** pages/ holds Layout2131428049..066Activity, screens/ the rest up to 107; each shows layoutNNNN (id NNNN). */
    @Test
    @SuppressWarnings("unchecked")
    public void eachPlainScreenShowsItsLayout() throws Exception {
        for (int id = 2131428049; id <= 2131428107; id++) {
            String pkg = id <= 2131428066 ? "pages" : "screens";
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                    "com.zennora.duoduo." + pkg + ".Layout" + id + "Activity");
            Activity a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
            ViewGroup content = a.findViewById(android.R.id.content);
            // The content frame's first child is the inflated layout's root, and that root's first
            // child is the TextView being checked.
            TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
            assertEquals("Layout" + id, text.getText().toString());
            // getIdentifier gives 0 for a layout that does not exist, so this also fails when the
            // resource is absent.
            assertEquals(id, a.getResources().getIdentifier("layout" + id, "layout", a.getPackageName()));
        }
    }
}
