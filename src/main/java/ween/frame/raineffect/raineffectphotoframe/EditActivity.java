/*
 * Runs a photo editing screen that shows the image named by the "path" extra in a GPU filter view
 * inside a square layout, with rain and frame overlays, colour lookup effects, image stickers and
 * text stickers. The shared RecyclerView is reused for rains, frames and effects: each load method
 * lists an asset folder, keeps only thumbnail entries, and swaps in a fresh layout manager,
 * adapter and click listener, overwriting the shared names array. Three horizontal lists offer
 * decorations, stickers and text images; a click decodes the asset and adds it as an image
 * sticker. Sticker touch callbacks track the selected sticker. Text stickers round-trip through
 * TextActivity under request code 100. Saving draws the GPU capture and then the photo layout's
 * drawing cache into SharedData.bitmap before moving on to SaveGallery.
 */
package ween.frame.raineffect.raineffectphotoframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import ween.StickerData.ComponentInfo;
import ween.StickerData.ImageStickerView;
import ween.StickerData.TextInfo;
import ween.StickerData.TextStickerView;

/**
 * Both sticker types report touches to this activity, so touching any sticker, image or text, can
 * change selectedView.
 */
public class EditActivity extends Activity implements TextStickerView.TouchEventListener, ImageStickerView.TouchEventListener {
    /**
     * When true, a text editor result replaces the topmost child of stickerLayout instead of
     * adding a new sticker; it is reset to false after every RESULT_OK result for request 100.
     */
    boolean editingText;
    /**
     * Bare file names without folder prefixes, filled in onCreate; list click positions index
     * straight into these arrays.
     */
    String[] stickers, texts, decorations;
    HorizontalListView decorationList, stickerList, textList;
    /**
     * Shared by loadEffects, loadFrames and loadRains; after a successful load it holds only
     * thumbnail paths prefixed with that folder.
     */
    String[] names;
    RecyclerView recyclerView;
    EffectAdapter effectAdapter;
    View selectedView;
    /**
     * Matched with contains, not equals: any name containing "thumb_effect_00001" gets the plain
     * DefaultFilter, and every other name gets a lookup filter.
     */
    public String selectedEffect = "thumb_effect_00001";
    TextsAdapter textAdapter;
    DecorationAdapter decorationAdapter;
    StickerAdapter stickerAdapter;
    /**
     * Holds the folder passed to the most recent listAssets call, set even when the listing then
     * throws.
     */
    private String lastFolder;
    RelativeLayout photoLayout;
    GPUImageView gpuImageView;
    ImageButton rainBtn,rainbowBtn,frameBtn,effectBtn,snapBtn,abcBtn,textBtn,saveBtn,backBtn;
    RelativeLayout stickerLayout;
    TextView titleText;
    ImageView rainView,frameView;
    FrameAdapter frameAdapter;
    RainAdapter rainAdapter;
    ActionHelper helper;
    /**
     * Side length in pixels of the square photoLayout, and also the size of the bitmap built on
     * save.
     */
    private int photoSize;

    /**
     * Uses the system display density and truncates, so 70 dp at density 2.75 gives 192.5, stored
     * as 192; the context argument is not used.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void onTouchDown(View view) {
        // Borders are cleared only when a different view is touched, so touching the already
        // selected sticker again leaves every border as it is.
        if(view!=selectedView){
            clearStickerBorders();
            selectedView = view;
        }
    }

    @Override
    public void onTouchUp(View view) {

    }

    @Override
    public void onActionStart() {

    }

    // a sticker reporting "gone" becomes the selected view
    @Override
    public void onStateChanged(View view, String state) {
        if (state.equals("gone") && view != selectedView) {
            selectedView = view;
        }
    }

    @Override
    public void onActionEnd() {

    }

    /**
     * Decodes an asset in two passes: bounds only, then pixels with a power-of-two sample size.
     * requiredSize[0] is the width and requiredSize[1] the height; it returns null when the second
     * open or decode fails.
     */
    public static Bitmap loadScaledBitmap(Context ctx, int[] requiredSize, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Before Honeycomb the inNativeAlloc field is set by reflection when it exists; any
        // failure is ignored and decoding goes on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            try {
                Field nativeAlloc = options.getClass().getField("inNativeAlloc");
                nativeAlloc.setBoolean(options, true);
            } catch (Exception ignored) {
            }
        }
        // decode image size without loading it in memory
        options.inJustDecodeBounds = true;
        // Turning off density scaling keeps outWidth and outHeight in raw asset pixels, so the
        // size check compares true dimensions.
        options.inScaled = false;
        AssetManager assetManager = ctx.getAssets();
        try {
            InputStream is = assetManager.open(path);
            BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ex) {
        }

        int width = options.outWidth;
        int height = options.outHeight;
        // resize option
        int scale = 1;
        int requiredHeight = requiredSize[1];
        int requiredWidth = requiredSize[0];
        // The loop doubles scale while both halved dimensions still exceed the target. For
        // 2000x1500 with a target of 500x500, the halves are 1000x750: at scale 1 both exceed 500,
        // so scale becomes 2; 1000/2 is not above 500, so it stops and decodes 1000x750.
        if (height > requiredHeight || width > requiredWidth) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            while (halfHeight / scale > requiredHeight
                    && halfWidth / scale > requiredWidth) {
                scale *= 2;
            }
        }
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        Bitmap finalBitmap = null;
        InputStream is;
        try {
            is = assetManager.open(path);
            // BitmapFactory returns null rather than throwing for data it cannot decode, so
            // finalBitmap can be null even on this path.
            finalBitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            return null;
        } catch (OutOfMemoryError ex) {
            return null;
        }
        try {
            is.close();
        } catch (IOException e) {
        } catch (OutOfMemoryError ex) {
        }
        return finalBitmap;
    }

    /**
     * Adds a 140 dp square image sticker centred in stickerLayout, since its position is the
     * centre minus 70 dp. For a 1080 px wide layout at density 3 that is 540 - 210 = 330. Before
     * the layout is measured its width is 0, so the position becomes -70 dp.
     */
    private void addSticker(int color, Bitmap decoration) {
        ComponentInfo data = new ComponentInfo();
        data.setPosX(stickerLayout.getWidth() / 2 - dpToPx(EditActivity.this, 70));
        data.setPosY(stickerLayout.getHeight() / 2 - dpToPx(EditActivity.this, 70));
        data.setWidth(dpToPx(EditActivity.this, 140));
        data.setHeight(dpToPx(EditActivity.this, 140));
        data.setRotation(0);
        data.setColor(color);
        data.setBitmap(decoration);
        data.setColorType("colored");
        data.setType("STICKER");
        ImageStickerView deco = new ImageStickerView(EditActivity.this);
        deco.setComponentInfo(data);
        stickerLayout.addView(deco);
        // The listener is attached and the border shown so the new sticker appears selected;
        // selectedView is not updated here.
        deco.setTouchEventListener(EditActivity.this);
        deco.setBorderVisibility(true);
    }

    /**
     * Records the folder before listing, so lastFolder changes even when list throws IOException
     * to the caller.
     */
    private String[] listAssets(String folderPath) throws IOException {
        lastFolder = folderPath;
        return getAssets().list(folderPath);
    }

    /**
     * A name containing "rain_00000" clears the overlay. Otherwise every "thumb_" is stripped to
     * reach the full-size asset, so "rains/thumb_rain_X" loads "rains/rain_X", decoded at no less
     * than 500x500 where the source allows.
     */
    private void showRainImage(String img) {
        if(img.contains("rain_00000")){
            rainView.setImageBitmap(null);
        }else{
            int[] requiredSize = {500, 500};
            String path = img.replace("thumb_", "");
            // If loadScaledBitmap returns null, setting it also clears the overlay.
            rainView.setImageBitmap(loadScaledBitmap(this, requiredSize, path));
        }
    }
    /**
     * Same mapping as showRainImage, but onto frameView, with the same "rain_00000" clear test.
     */
    private void showFrameImage(String img) {
        if(img.contains("rain_00000")){
            frameView.setImageBitmap(null);
        }else{
            int[] requiredSize = {500, 500};
            String path = img.replace("thumb_", "");
            frameView.setImageBitmap(loadScaledBitmap(this, requiredSize, path));
        }
    }

    /**
     * Returns a copy of photoLayout's drawing cache, so its size is the photoSize square set in
     * onCreate.
     */
    public Bitmap captureBitmap() {
        photoLayout.setDrawingCacheEnabled(true);
        photoLayout.refreshDrawableState();
        photoLayout.buildDrawingCache();

        // Creates immutable clone of image, safe to use with post processing
        Bitmap image = Bitmap.createBitmap(photoLayout.getDrawingCache());
        // Disabling the cache releases it, which is why the copy above is taken first.
        photoLayout.setDrawingCacheEnabled(false);
        return image;
    }

    /**
     * Hides the border on each text or image sticker child; other children of stickerLayout are
     * skipped.
     */
    public void clearStickerBorders() {
        int childLen = stickerLayout.getChildCount();
        for (int i = 0; i < childLen; i++) {
            View view = stickerLayout.getChildAt(i);
            if (view instanceof TextStickerView) {
                TextStickerView textSticker = (TextStickerView) view;
                textSticker.setBorderVisibility(false);
            }
            if (view instanceof ImageStickerView) {
                ImageStickerView imageSticker = (ImageStickerView) view;
                imageSticker.setBorderVisibility(false);
            }
        }
    }

    /**
     * Opens TextActivity for a blank 200 dp square text box with default style values, under
     * request code 100, which onActivityResult matches. A fresh ActionHelper is then prepared,
     * replacing the one held in helper.
     */
    private void openTextEditor() {
        Intent intent = new Intent(EditActivity.this, TextActivity.class);
        Bundle dataBundle = new Bundle();

        // The box is centred by subtracting half its 200 dp size from the layout's centre.
        dataBundle.putInt("X", stickerLayout.getWidth() / 2 - dpToPx(EditActivity.this, 100));
        dataBundle.putInt("Y", stickerLayout.getHeight() / 2 - dpToPx(EditActivity.this, 100));

        dataBundle.putInt("wi", dpToPx(EditActivity.this, 200));
        dataBundle.putInt("he", dpToPx(EditActivity.this, 200));

        dataBundle.putString("text", "");
        dataBundle.putString("fontName", "");
        dataBundle.putInt("tColor", Color.WHITE);
        dataBundle.putInt("tAlpha", 100);
        dataBundle.putInt("shadowColor", Color.BLACK);
        dataBundle.putInt("shadowProg", 5);
        dataBundle.putInt("bgDrawable", 0);
        dataBundle.putInt("bgColor", Color.BLACK);
        dataBundle.putInt("bgAlpha", 0);
        dataBundle.putFloat("rotation", 0);
        dataBundle.putString("view", "mosaic");
        intent.putExtras(dataBundle);
        startActivityForResult(intent, 100);
        helper = new ActionHelper();
        helper.prepare(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the stickers and editingText unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        Bundle dataBundle = data.getExtras();
                        TextInfo textInfo = new TextInfo();
                        // The defaults given here apply only when TextActivity leaves a key out of
                        // the returned extras.
                        textInfo.setPosX(dataBundle.getInt("X", 0));
                        textInfo.setPosY(dataBundle.getInt("Y", 0));
                        textInfo.setWidth(dataBundle.getInt("wi", dpToPx(EditActivity.this, 200)));
                        textInfo.setHeight(dataBundle.getInt("he", dpToPx(EditActivity.this, 200)));
                        textInfo.setText(dataBundle.getString("text", ""));
                        textInfo.setFontName(dataBundle.getString("fontName", ""));
                        textInfo.setTextColor(dataBundle.getInt("tColor", Color.parseColor("#4149b6")));
                        textInfo.setTextAlpha(dataBundle.getInt("tAlpha", 100));
                        textInfo.setShadowColor(dataBundle.getInt("shadowColor", Color.parseColor("#7641b6")));
                        textInfo.setShadowProg(dataBundle.getInt("shadowProg", 5));
                        textInfo.setBgColor(dataBundle.getInt("bgColor", 0));
                        textInfo.setBgDrawable(dataBundle.getString("bgDrawable", "0"));
                        textInfo.setTextGradientImage(dataBundle.getString("txtgrtimg", "0"));
                        textInfo.setBgAlpha(dataBundle.getInt("bgAlpha", 255));
                        textInfo.setRotation(dataBundle.getFloat("rotation", 0));

                        // A new sticker is added on top with its border shown. When editing, the
                        // sticker being edited must be the last child and must be a
                        // TextStickerView, or the cast fails.
                        if (!editingText) {
                            TextStickerView textSticker = new TextStickerView(EditActivity.this);
                            stickerLayout.addView(textSticker);
                            textSticker.setTextInfo(textInfo);
                            textSticker.setTouchEventListener(EditActivity.this);
                            textSticker.setBorderVisibility(true);
                        } else {
                            TextStickerView textSticker = (TextStickerView) stickerLayout.getChildAt(stickerLayout.getChildCount() - 1);
                            textSticker.setTextInfo(textInfo);
                        }
                    } else {
                        editingText = false;
                    }
                    // This runs for both branches, so any RESULT_OK result for request 100 ends
                    // text editing.
                    editingText = false;
                    break;
            }
        }
    }

    /**
     * Lists "effects", keeps names containing "thumb_" with the folder prefixed, and installs a
     * new EffectAdapter. If listing throws, names keeps whatever the previous load left in it, and
     * that array is filtered again.
     */
    private void loadEffects() {
        try {
            names = getAssets().list("effects");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (names != null) {
            List<String> validimages = new ArrayList<>();
            for (String name : names) {
                if (name.contains("thumb_"))
                    validimages.add("effects/" + name);
            }

            String[] fileList = new String[validimages.size()];
            // toArray fills the presized array and returns it, so names ends up with exactly the
            // matched count.
            fileList = validimages.toArray(fileList);
            names = fileList;
            LinearLayoutManager layoutManager = new LinearLayoutManager(EditActivity.this,
                    LinearLayoutManager.HORIZONTAL,
                    false);
            recyclerView.setLayoutManager(layoutManager);

            // The adapter gets the RecyclerView's current height, which is 0 before the first
            // layout pass.
            effectAdapter = new EffectAdapter(names,
                    EditActivity.this, recyclerView.getHeight());
            recyclerView.setAdapter(effectAdapter);
            setEffectListener();
        }
    }

    private void setEffectListener() {
        effectAdapter.setOnItemClickListener(new EffectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String imgFileName) {
                selectedEffect = imgFileName;
                applyEffect();
            }
        });
    }

    /**
     * Uses DefaultFilter for the default effect. Otherwise it builds a group holding one lookup
     * filter whose table comes from the thumbnail path with "thumb_" removed and "jpg" changed to
     * "png", so "effects/thumb_X.jpg" becomes "effects/X.png". An exception thrown before
     * setFilter leaves the previous filter in place.
     */
    private void applyEffect() {
        try {
            boolean doLut = false;
            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            if (!selectedEffect.contains("thumb_effect_00001")) {
                doLut = true;
                GPUImageLookupFilter lut = new GPUImageLookupFilter();
                int[] requiredSize = {512, 512};
                Bitmap lutBitmap = loadScaledBitmap(this, requiredSize, selectedEffect.replace("thumb_", "").replace("jpg", "png"));
                lut.setBitmap(lutBitmap);
                filterGroup.addFilter(lut);
            }

            // doLut is true exactly when the lookup filter was added, so this branch repeats the
            // check above.
            if (doLut) {
                gpuImageView.setFilter(filterGroup);
                gpuImageView.requestRender();
            } else {
                gpuImageView.setFilter(new DefaultFilter());
                gpuImageView.requestRender();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same listing and filtering as loadEffects, over "frames", with a FrameAdapter; no height is
     * passed here.
     */
    private void loadFrames() {
        try {
            names = getAssets().list("frames");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (names != null) {
            List<String> validimages = new ArrayList<>();
            for (String name : names) {
                if (name.contains("thumb_"))
                    validimages.add("frames/" + name);
            }

            String[] fileList = new String[validimages.size()];
            fileList = validimages.toArray(fileList);
            names = fileList;
            LinearLayoutManager layoutManager = new LinearLayoutManager(EditActivity.this,
                    LinearLayoutManager.HORIZONTAL,
                    false);
            recyclerView.setLayoutManager(layoutManager);
            frameAdapter = new FrameAdapter(names,
                    EditActivity.this);
            recyclerView.setAdapter(frameAdapter);
            setFrameListener();
        }
    }

    private void setFrameListener() {
        frameAdapter.setOnItemClickListener(new FrameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String imgFileName) {
                // Only thumbnails containing "thumb_frame_" change the frame overlay; other clicks
                // do nothing.
                if(imgFileName.contains("thumb_frame_")){
                    showFrameImage(imgFileName);
                }
            }
        });
    }

    /**
     * Same listing and filtering over "rains", with a RainAdapter.
     */
    private void loadRains() {
        try {
            names = getAssets().list("rains");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (names != null) {
            List<String> validimages = new ArrayList<>();
            for (String name : names) {
                if (name.contains("thumb_"))
                    validimages.add("rains/" + name);
            }

            String[] fileList = new String[validimages.size()];
            fileList = validimages.toArray(fileList);
            names = fileList;
            LinearLayoutManager layoutManager = new LinearLayoutManager(EditActivity.this,
                    LinearLayoutManager.HORIZONTAL,
                    false);
            recyclerView.setLayoutManager(layoutManager);
            rainAdapter = new RainAdapter(names,
                    EditActivity.this);
            recyclerView.setAdapter(rainAdapter);
            setRainListener();
        }
    }

    private void setRainListener() {
        rainAdapter.setOnItemClickListener(new RainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String imgFileName) {
               // Only names containing "thumb_rain_" reach showRainImage.
               if(imgFileName.contains("thumb_rain_")){
                   showRainImage(imgFileName);
               }
            }
        });
    }

    /**
     * Builds the screen in this order: helper, asset lists, square photo layout, source bitmap,
     * view lookups, then one click handler per toolbar button and one per horizontal list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        helper = new ActionHelper();
        helper.prepare(this);
        // The three arrays must be filled before the adapters below wrap them, because list click
        // positions index them directly.
        try {
            texts = listAssets("texts");
            decorations = listAssets("decorations");
            stickers = listAssets("stickers");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // These metrics are used only as the bounds for loading the source photo, with 200 px
        // taken off the screen height.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        photoSize = ScreenUtils.getPhotoSize(this);
        photoLayout = (RelativeLayout) findViewById(R.id.rlphoto);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                photoSize, photoSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        photoLayout.setLayoutParams(layoutParams);
        // The loaded photo is kept in SharedData.bitmap for the GPU view; saving later replaces it
        // with the composite.
        SharedData.bitmap = BitmapLoader
                .getInstance()
                .loadBitmap(getIntent().getStringExtra("path"),
                        metrics.widthPixels, metrics.heightPixels - 200);
        gpuImageView = (GPUImageView) findViewById(R.id.gpuview);
        gpuImageView.setImage(SharedData.bitmap);
        titleText = (TextView) findViewById(R.id.text);
        rainView = (ImageView) findViewById(R.id.ivrain);
        stickerLayout = (RelativeLayout) findViewById(R.id.relsticker);
        frameView = (ImageView) findViewById(R.id.ivframe);

        rainBtn = (ImageButton) findViewById(R.id.rainbtn);
        rainbowBtn = (ImageButton) findViewById(R.id.rainbowbtn);
        frameBtn = (ImageButton) findViewById(R.id.framebtn);
        effectBtn = (ImageButton) findViewById(R.id.effectbtn);
        snapBtn = (ImageButton) findViewById(R.id.snapbtn);
        abcBtn = (ImageButton) findViewById(R.id.abcbtn);
        textBtn = (ImageButton) findViewById(R.id.textbtn);
        saveBtn = (ImageButton) findViewById(R.id.save);
        backBtn = (ImageButton) findViewById(R.id.back);

        recyclerView = (RecyclerView) findViewById(R.id.rvselect);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        decorationList = (HorizontalListView) findViewById(R.id.hlvumbrella);
        stickerList = (HorizontalListView) findViewById(R.id.hlvsnap);
        textList = (HorizontalListView) findViewById(R.id.hlvabc);

        // Tapping the rain overlay hides every sticker border but leaves selectedView unchanged.
        rainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearStickerBorders();
            }
        });

        // The rain picker shows the RecyclerView, hides the three horizontal lists and reloads
        // rain thumbnails; the helper is triggered and then prepared again for the next use.
        rainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.setVisibility(View.VISIBLE);
                decorationList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                textList.setVisibility(View.GONE);
                titleText.setText("Rain Effects");
                loadRains();
                helper.trigger();
                helper.prepare(EditActivity.this);
            }
        });

        rainbowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decorationList.setVisibility(View.VISIBLE);
                titleText.setText("Decorations");
                recyclerView.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                textList.setVisibility(View.GONE);
            }
        });

        // Each of these adapters wraps a copy of the array, in a new ArrayList.
        decorationAdapter = new DecorationAdapter(getApplicationContext(), new ArrayList<>(Arrays.asList(decorations)));
        decorationList.setAdapter(decorationAdapter);
        // Decodes the full decoration asset without scaling and adds it as a sticker;
        // SharedData.assetName records the last picked name, and any failure is swallowed.
        decorationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                try {
                    SharedData.assetName = decorations[position];
                    InputStream is = getAssets().open("decorations/" + SharedData.assetName);
                    Bitmap bMap = BitmapFactory.decodeStream(is);
                    is.close();
                    addSticker(0, bMap);
                } catch (Exception ex) {

                }
            }
        });

        frameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleText.setText("Frames");
                recyclerView.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.GONE);
                decorationList.setVisibility(View.GONE);
                textList.setVisibility(View.GONE);
                loadFrames();
            }
        });

        // Unlike the rain and frame buttons, this one also hides sticker borders before showing
        // the effect list.
        effectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleText.setText("Effects");
                clearStickerBorders();
                recyclerView.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.GONE);
                decorationList.setVisibility(View.GONE);
                textList.setVisibility(View.GONE);
                loadEffects();
            }
        });

        snapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleText.setText("Stickers");
                stickerList.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                decorationList.setVisibility(View.GONE);
                textList.setVisibility(View.GONE);
            }
        });

        stickerAdapter = new StickerAdapter(getApplicationContext(), new ArrayList<>(Arrays.asList(stickers)));
        stickerList.setAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                try {
                    // Same flow as decorations, reading from the "stickers" folder.
                    SharedData.assetName = stickers[position];
                    InputStream is = getAssets().open("stickers/" + SharedData.assetName);
                    Bitmap bMap = BitmapFactory.decodeStream(is);
                    is.close();
                    addSticker(0, bMap);
                } catch (Exception ex) {

                }
            }
        });

        // Shows the text image list without changing titleText, which keeps the previous picker's
        // title.
        abcBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textList.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                decorationList.setVisibility(View.GONE);
            }
        });

        textAdapter = new TextsAdapter(getApplicationContext(), new ArrayList<>(Arrays.asList(texts)));
        textList.setAdapter(textAdapter);
        textList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                try {
                    // Text entries are image assets from "texts" and become image stickers, not
                    // editable text stickers.
                    SharedData.assetName = texts[position];
                    InputStream is = getAssets().open("texts/" + SharedData.assetName);
                    Bitmap bMap = BitmapFactory.decodeStream(is);
                    is.close();
                    addSticker(0, bMap);
                } catch (Exception ex) {
                }
            }
        });

        // Borders are hidden before the editor opens; the returned text sticker then shows its own
        // border when added.
        textBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearStickerBorders();
                openTextEditor();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Calls Activity's onBackPressed directly through the qualified super from the
               // inner class.
               EditActivity.super.onBackPressed();
            }
        });

        // Draws the filtered photo capture and then the photo layout's drawing cache, both at 0,0,
        // onto a new photoSize square stored in SharedData.bitmap.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // GPUImageView.capture can throw; the catch below swallows that.
                    Bitmap imgBit = gpuImageView.capture();
                    SharedData.bitmap = Bitmap.createBitmap(photoSize,
                            photoSize, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(SharedData.bitmap);
                    canvas.drawBitmap(imgBit, 0, 0, null);
                    Bitmap stickerBit = captureBitmap();
                    canvas.drawBitmap(stickerBit, 0, 0, null);
                } catch (Exception ex) {

                }
                // This runs even when compositing threw, so SharedData.bitmap then holds either
                // the earlier photo or a blank or partly drawn square.
                startActivity(new Intent(EditActivity.this,
                        SaveGallery.class));
                finish();
                // The helper is triggered after finish has been requested.
                helper.trigger();
            }
        });
    }
}
