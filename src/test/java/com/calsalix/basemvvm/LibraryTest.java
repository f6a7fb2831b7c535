/*
 * Robolectric tests that drive the base library's binding, adapter and utility helpers through
 * real views, services and a content provider, then assert on what a user or the system would see.
 * Each test builds its views on the Robolectric application context and acts on them directly:
 * clicks, status changes, URI lookups, a shadowed connectivity state and a shadowed sound pool.
 * The nested provider gives FileUtils something to query for content URIs, and the runs field
 * counts command runs within one test.
 */
package com.calsalix.basemvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import org.robolectric.RuntimeEnvironment;

import com.calsalix.basemvvm.adapter.quickadapter.holder.BaseViewHolder;
import com.calsalix.basemvvm.adapter.quickadapter.loadmore.DefaultLoadMoreView;
import com.calsalix.basemvvm.adapter.quickadapter.util.RecyclerViewUtils;
import com.calsalix.basemvvm.binding.adapter.ViewBindingAdapters;
import com.calsalix.basemvvm.binding.command.ReplyCommand;
import com.calsalix.basemvvm.utils.FileUtils;
import com.calsalix.basemvvm.utils.NetworkUtils;
import com.calsalix.basemvvm.utils.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts how often a bound command ran; JUnit makes a new test instance for each method, so it
     * is 0 at the start of every test.
     */
    private int runs;

    @Test
    public void clickCommandThrottlesUnlessAskedNotTo() {
        View throttled = new View(context);
        View plain = new View(context);
        View noCommand = new View(context);
        // The third argument true turns throttling off, so the plain view runs on both quick
        // clicks while the throttled view drops its second click, which falls inside the throttle
        // window.
        ViewBindingAdapters.bindClickCommand(throttled, new ReplyCommand<>(() -> runs++), false);
        ViewBindingAdapters.bindClickCommand(plain, new ReplyCommand<>(() -> runs += 10), true);
        ViewBindingAdapters.bindClickCommand(noCommand, null, false);
        throttled.performClick();
        throttled.performClick();
        plain.performClick();
        plain.performClick();
        noCommand.performClick();
        // 21 = 1 from the throttled view's first click + 10 + 10 from the plain view's two clicks;
        // the view bound to a null command adds nothing and does not throw.
        assertEquals(21, runs);

        ViewBindingAdapters.bindSelected(plain, true);
        assertTrue(plain.isSelected());
    }

    @Test
    public void commandThatCannotExecuteRunsNothing() {
        ReplyCommand<Object> command = new ReplyCommand<>(() -> runs++);
        // With canExecute answering false, execute skips the action, so runs stays 0.
        command.canExecute = () -> false;
        command.execute();
        assertEquals(0, runs);
    }

    @Test
    public void loadMoreViewShowsOnlyTheViewOfItsStatus() {
        DefaultLoadMoreView loadMore = new DefaultLoadMoreView();
        // Inflating the load-more view's own layout gives the holder the loading, fail and end
        // views that convert switches on and off.
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(loadMore.getLayoutId(), null));
        // Status 3 is the one for which the test expects only the fail view to be visible.
        loadMore.setLoadMoreStatus(3);
        loadMore.convert(holder);
        assertEquals(View.GONE, holder.getView(loadMore.getLoadingViewId()).getVisibility());
        assertEquals(View.VISIBLE, holder.getView(loadMore.getLoadFailViewId()).getVisibility());
        assertEquals(View.GONE, holder.getView(loadMore.getLoadEndViewId()).getVisibility());
    }

    @Test
    public void filePathFollowsTheScheme() {
        // Registers MediaProvider under the authority media.test, so content URIs with that host
        // are answered by it.
        Robolectric.setupContentProvider(MediaProvider.class, "media.test");
        // A file URI yields its path as it stands; a content URI yields the DATA column of the
        // provider's first row; an http URI yields null.
        assertEquals("/sdcard/a.jpg", FileUtils.getFilePath(Uri.parse("file:///sdcard/a.jpg"), context));
        assertEquals("/sdcard/DCIM/b.jpg", FileUtils.getFilePath(Uri.parse("content://media.test/images/1"), context));
        assertNull(FileUtils.getFilePath(Uri.parse("http://host/c.jpg"), context));
        // no scheme, and a content query with no row
        assertNull(FileUtils.getFilePath(Uri.parse("/sdcard/d.jpg"), context));
        assertNull(FileUtils.getFilePath(Uri.parse("content://media.test/images/2"), context));
    }

    @Test
    public void offlineNetworkToastsAndReportsFalse() {
        // A null active network is how the shadow reports no connection; the check must then both
        // return false and show its no-network toast.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.checkNetworkAndToast(context));
        assertEquals("网络不给力哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void soundPlayerPlaysTheClick() {
        SoundPlayer player = new SoundPlayer(context);
        player.playSound(100);
        // The check reads the shadow of the player's soundPool field, so the test only proves that
        // the click resource was handed to the pool.
        assertTrue(shadowOf(player.soundPool).wasResourcePlayed(R.raw.click));
    }

    @Test
    public void changeAnimationsSwitch() {
        RecyclerView recyclerView = new RecyclerView(context);
        // Switching the flag off and then on again shows that the helper writes it both ways; the
        // casts rely on the default item animator being a SimpleItemAnimator.
        RecyclerViewUtils.setChangeAnimationsEnabled(recyclerView, false);
        assertFalse(((SimpleItemAnimator) recyclerView.getItemAnimator()).getSupportsChangeAnimations());
        RecyclerViewUtils.setChangeAnimationsEnabled(recyclerView, true);
        assertTrue(((SimpleItemAnimator) recyclerView.getItemAnimator()).getSupportsChangeAnimations());
    }

    /** A media store with one image row, images/1, for the content scheme. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query returns a cursor with the DATA and DISPLAY_NAME columns, but only a URI
            // whose last segment is 1 gets a row; images/2 therefore gets an empty cursor and
            // FileUtils returns null.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME});
            if ("1".equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/b.jpg", "b.jpg"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The tests only ever query, so the other operations return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
