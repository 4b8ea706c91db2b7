/*
 * Robolectric tests that open EditActivity on generated photos and drive it through real clicks
 * and touch events. They then check the shown bitmaps, the sticker layout, the text editor round
 * trip and saving, and also test BitmapLoader and HorizontalListView directly. The main looper is
 * run dry after each click so that posted work finishes before the assertions.
 */
package ween.frame.raineffect.raineffectphotoframe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import ween.StickerData.ImageStickerView;
import ween.StickerData.TextStickerView;

/**
 * The editor's jobs, each started through EditActivity as Android would start it (default screen:
 * 320 x 470 px).
 */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /**
     * The activity is set anew by start() in each test.
     */
    private EditActivity activity;

    /**
     * The photo is filled with solid green and saved as a JPEG in a temporary file. The save test
     * checks its green channel under the overlay.
     */
    static String photo(int width, int height) throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private void start(String path) {
        // The "path" extra names the photo that EditActivity opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("path", path);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views have sizes before the tests read them.
        activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the item of the shared recycler that shows the named thumbnail. */
    private void choose(String name) {
        RecyclerView list = view(R.id.rvselect);
        // The name must be in the list now shown. Otherwise indexOf gives -1, no holder is found,
        // and the click throws.
        int position = Arrays.asList(activity.names).indexOf(name);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static void touch(View view, int action, float x, float y) {
        // The event has no offset, so x and y also serve as the raw coordinates that
        // ImageStickerView reads.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static Bitmap shown(ImageView view) {
        // A non-null drawable must be a BitmapDrawable, or the cast throws.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void opensThePhotoScaledIntoTheSquare() throws Exception {
        start(photo(1600, 1200));
        // within 320 x (470 - 200), keeping its shape
        assertEquals(320, shown(view(R.id.gpuview)).getWidth());
        assertEquals(240, shown(view(R.id.gpuview)).getHeight());
        RelativeLayout photoLayout = view(R.id.rlphoto);
        // The photo area is square, with its side taken from ScreenUtils: the 320 px screen width.
        assertEquals(320, photoLayout.getWidth());
        assertEquals(320, photoLayout.getHeight());
    }

    @Test
    public void opensEmptyWithAMissingPhoto() {
        start("/no/such/photo.jpg");
        // An unreadable path leaves the photo view empty instead of failing the start.
        assertNull(shown(view(R.id.gpuview)));
    }

    @Test
    public void rainShowsAndClearsItsOverlay() throws Exception {
        start(photo(640, 480));
        click(view(R.id.rainbtn));
        assertEquals("Rain Effects", ((TextView) view(R.id.text)).getText().toString());
        assertEquals(3, ((RecyclerView) view(R.id.rvselect)).getAdapter().getItemCount());
        // Choosing a rain thumbnail shows its overlay in the rain image view.
        choose("rains/thumb_rain_01.png");
        assertEquals(500, shown(view(R.id.ivrain)).getWidth());
        // This thumbnail clears the overlay instead of showing one.
        choose("rains/thumb_rain_00000.png");
        assertNull(shown(view(R.id.ivrain)));
    }

    @Test
    public void frameShowsItsOverlay() throws Exception {
        start(photo(640, 480));
        click(view(R.id.framebtn));
        assertEquals("Frames", ((TextView) view(R.id.text)).getText().toString());
        choose("frames/thumb_frame_02.png");
        assertNotNull(shown(view(R.id.ivframe)));
    }

    @Test
    public void effectPutsALookupFilterAndTheDefaultBack() throws Exception {
        start(photo(640, 480));
        click(view(R.id.effectbtn));
        assertEquals("Effects", ((TextView) view(R.id.text)).getText().toString());
        GPUImageView gpuImageView = view(R.id.gpuview);
        choose("effects/thumb_effect_01.jpg");
        // The lookup filter is the first filter in the group. The filter field is read directly
        // from the GPUImageView.
        GPUImageLookupFilter lookup = (GPUImageLookupFilter) ((GPUImageFilterGroup) gpuImageView.filter).getFilters().get(0);
        assertEquals(512, lookup.getBitmap().getWidth());
        choose("effects/thumb_effect_00001.jpg");
        // This thumbnail puts the plain DefaultFilter back in place of the group.
        assertTrue(gpuImageView.filter instanceof DefaultFilter);
    }

    /** Decorations, stickers and text art: a tap on a list item adds a centred, bordered sticker. */
    @Test
    public void listItemsAddImageStickers() throws Exception {
        start(photo(640, 480));
        RelativeLayout stickers = view(R.id.relsticker);
        int[][] tools = {{R.id.rainbowbtn, R.id.hlvumbrella}, {R.id.snapbtn, R.id.hlvsnap}, {R.id.abcbtn, R.id.hlvabc}};
        // The asset name arrays line up by index with the tool rows above.
        String[][] assets = {activity.decorations, activity.stickers, activity.texts};
        // The asset manager's reference count is read by reflection so it can be compared after
        // the taps.
        int openAssets = ReflectionHelpers.getField(activity.getAssets(), "mNumRefs");
        for (int i = 0; i < tools.length; i++) {
            click(view(tools[i][0]));
            HorizontalListView list = view(tools[i][1]);
            assertEquals(View.VISIBLE, list.getVisibility());
            // a tap on the second item
            touch(list, MotionEvent.ACTION_DOWN, list.getHeight() + 5, 5);
            touch(list, MotionEvent.ACTION_UP, list.getHeight() + 5, 5);
            shadowOf(getMainLooper()).idle();
            assertEquals(assets[i][1], SharedData.assetName);
            // Every tool adds to the same sticker layer, so the count grows by one per tap.
            assertEquals(i + 1, stickers.getChildCount());
            ImageStickerView sticker = (ImageStickerView) stickers.getChildAt(i);
            // A new sticker arrives selected, with its border shown.
            assertNotNull(sticker.getBackground());
            // The 140 px sticker is centred in the 320 px layer: 160 - 70 = 90.
            assertEquals(160 - 70, sticker.getLeft());
            assertEquals(140, sticker.getWidth());
        }
        // each tap closes the asset it read
        assertEquals(openAssets, (int) ReflectionHelpers.getField(activity.getAssets(), "mNumRefs"));
        click(view(R.id.snapbtn));
        assertEquals("Stickers", ((TextView) view(R.id.text)).getText().toString());
        // Switching tools hides the previous tool's list and retitles the bar.
        assertEquals(View.GONE, view(R.id.hlvumbrella).getVisibility());
    }

    private Intent typeText(String text) {
        // The helper plays the system's part: it takes the intent EditActivity started for a
        // result, runs TextActivity on it, types and confirms, and then delivers the result back.
        // It returns the result intent, which is null when nothing was returned.
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), editor.intent.getComponent().getClassName());
        TextActivity textActivity = Robolectric.buildActivity(TextActivity.class, editor.intent).setup().get();
        textActivity.textEdit.setText(text);
        textActivity.findViewById(R.id.done).performClick();
        assertTrue(textActivity.isFinishing());
        // receiveResult matches the intent to its request code and calls EditActivity's
        // onActivityResult.
        shadowOf(activity).receiveResult(editor.intent, shadowOf(textActivity).getResultCode(),
                shadowOf(textActivity).getResultIntent());
        return shadowOf(textActivity).getResultIntent();
    }

    @Test
    public void textAddsATextStickerAndAnEmptyFieldNothing() throws Exception {
        start(photo(640, 480));
        RelativeLayout stickers = view(R.id.relsticker);
        click(view(R.id.textbtn));
        // TextActivity handing back the caller's "wi" extra shows that the editor's extras survive
        // the round trip.
        assertEquals(200, typeText("Rainy day").getIntExtra("wi", 0));
        TextStickerView sticker = (TextStickerView) stickers.getChildAt(0);
        // The text view is child 0, beneath the remove handle.
        assertEquals("Rainy day", ((TextView) sticker.getChildAt(0)).getText().toString());
        click(view(R.id.textbtn));
        // An empty field returns no data, and no second sticker is added.
        assertNull(typeText(""));
        assertEquals(1, stickers.getChildCount());
    }

    @Test
    public void touchingMovesTheBorderAndDragsAndTheHandleRemoves() throws Exception {
        start(photo(640, 480));
        HorizontalListView list = view(R.id.hlvumbrella);
        // Calling performItemClick directly skips the touch path. The second sticker is added last
        // and ends up selected.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 0);
        RelativeLayout stickers = view(R.id.relsticker);
        ImageStickerView first = (ImageStickerView) stickers.getChildAt(0);
        ImageStickerView second = (ImageStickerView) stickers.getChildAt(1);
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        // The raw move from (10, 10) to (40, 30) adds 30 to the left margin and 20 to the top
        // margin.
        touch(first, MotionEvent.ACTION_MOVE, 40, 30);
        touch(first, MotionEvent.ACTION_UP, 40, 30);
        shadowOf(getMainLooper()).idle();
        assertNotNull(first.getBackground());
        // Pressing the first sticker moves the border away from the second one.
        assertNull(second.getBackground());
        // The sticker starts at (320 - 140) / 2 = 90 on both axes.
        assertEquals(90 + 30, first.getLeft());
        assertEquals(90 + 20, first.getTop());
        // Tapping the rain overlay clears the selection.
        click(view(R.id.ivrain));
        assertNull(first.getBackground());
        // The press selects the second sticker, which makes its handle (child 1) visible and
        // clickable.
        touch(second, MotionEvent.ACTION_DOWN, 10, 10);
        click(second.getChildAt(1));
        assertEquals(View.GONE, second.getVisibility());
        // Hiding through the handle leaves the hidden sticker as the editor's selected view.
        assertEquals(second, activity.selectedView);
    }

    @Test
    public void saveComposesTheLayersAndSaveGalleryWritesThem() throws Exception {
        start(photo(640, 480));
        click(view(R.id.rainbtn));
        // An overlay is chosen first so that the composed picture shows more than one layer.
        choose("rains/thumb_rain_02.png");
        click(view(R.id.save));
        // Saving finishes the editor and starts SaveGallery, passing the picture through
        // SharedData.bitmap.
        assertTrue(activity.isFinishing());
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveGallery.class.getName(), gallery.getComponent().getClassName());
        // The composed picture has the photo area's size, 320 px square.
        assertEquals(320, SharedData.bitmap.getWidth());
        assertEquals(320, SharedData.bitmap.getHeight());
        // the photo (green, y 40 to 280) under the rain overlay's cyan band (the top third)
        int pixel = SharedData.bitmap.getPixel(160, 60);
        // The 240 px tall photo is centred vertically in the 320 px square: (320 - 240) / 2 = 40.
        assertTrue(Color.green(pixel) > 200 && Color.blue(pixel) > 50);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Rain Photo Frame");
        // Opening SaveGallery writes the file as it starts.
        Robolectric.buildActivity(SaveGallery.class, gallery).setup();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertEquals(320, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        SharedData.bitmap = null;
        // With SharedData.bitmap cleared, opening the screen again adds no file.
        Robolectric.buildActivity(SaveGallery.class, gallery).setup();
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void backClosesTheEditor() throws Exception {
        start(photo(640, 480));
        click(view(R.id.back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bitmapLoaderKeepsSmallPhotosAndRefusesOtherFiles() throws Exception {
        // A 100 x 50 photo already fits within 320 x 270, so its size is kept. A text file named
        // .jpg and a null path both give null.
        assertEquals(100, BitmapLoader.getInstance().loadBitmap(photo(100, 50), 320, 270).getWidth());
        assertNull(BitmapLoader.getInstance().loadBitmap(File.createTempFile("text", ".jpg").getPath(), 320, 270));
        assertNull(BitmapLoader.getInstance().loadBitmap(null, 320, 270));
    }

    @Test
    public void horizontalListScrollsNoFurtherThanItsItems() {
        Context context = RuntimeEnvironment.getApplication();
        HorizontalListView list = new HorizontalListView(context, null);
        // The list holds ten copies of one sticker asset name.
        list.setAdapter(new StickerAdapter(context, new ArrayList<>(Collections.nCopies(10, "triangle.png"))));
        int[] clicked = {-1};
        list.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
        // The first layout gives the list its 50 px height, which it needs before any touch.
        list.layout(0, 0, 200, 50);
        touch(list, MotionEvent.ACTION_DOWN, 150, 5);
        // Dragging from 150 to -900 adds 1050 to the offset; the next layout clamps that to 10 *
        // 50 - 200 = 300.
        touch(list, MotionEvent.ACTION_MOVE, -900, 5);
        touch(list, MotionEvent.ACTION_UP, -900, 5);
        // Measuring after the scroll's layout request makes the following layout, with unchanged
        // bounds, still run onLayout.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 50);
        // scrolled to its end: items 6 to 9 in sight
        assertEquals(4, list.getChildCount());
        touch(list, MotionEvent.ACTION_DOWN, 10, 5);
        touch(list, MotionEvent.ACTION_UP, 10, 5);
        // A tap at x 10 gives (10 + 300) / 50 = 6.
        assertEquals(6, clicked[0]);
    }
}
