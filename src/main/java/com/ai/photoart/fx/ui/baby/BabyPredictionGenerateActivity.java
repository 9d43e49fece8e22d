/*
 * Shows the predicted-baby result for a style and two face images. It asks BabyPredictionViewModel
 * for one image per gender value and caches each returned path in generatedImages under that
 * gender. refreshUi reads only gender and that map, so every change to either is followed by a
 * call to it, which switches between the waiting layout and the finished result. Errors open a
 * retry dialog handled by RetryDialogCallback, which works directly on the package-private gender,
 * map, refreshUi and requestGeneration. Inputs and the map survive recreation through the
 * saved-state bundle, and while the screen is resumed the style's category is marked enabled in
 * GenerateTaskPoller.
 */
package com.ai.photoart.fx.ui.baby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.databinding.ActivityBabyPredictionGenerateBinding;
import com.ai.photoart.fx.ui.baby.viewmodel.BabyPredictionViewModel;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.SimplePhotoSaveActivity;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import app.task.GenerateTaskPoller;

import java.util.HashMap;
import java.util.Objects;

public class BabyPredictionGenerateActivity extends BaseActivity {

    private static final String LOG_TAG = StringDecoder.decode("", "");

    public static final String EXTRA_STYLE = StringDecoder.decode("", "");

    public static final String EXTRA_MONTH_IMAGE = StringDecoder.decode("", "");

    public static final String EXTRA_FATHER_IMAGE = StringDecoder.decode("", "");

    public static final String EXTRA_GENDER = StringDecoder.decode("", "");

    /**
     * Written and read only in the saved-state bundle; start never puts the map into the intent.
     */
    private static final String EXTRA_GENERATED_IMAGES = "generated_images";

    private ActivityBabyPredictionGenerateBinding binding;

    private PhotoStyle style;
    private String monthImagePath;
    private String fatherImagePath;
    /**
     * Package-private so RetryDialogCallback can change it; it is the key for every lookup in
     * generatedImages and the value sent with each generation request.
     */
    String gender;

    /**
     * Maps a gender value to the path of its generated image. It is a HashMap so it can go into
     * the bundle as a Serializable, and a missing or empty entry means that gender still needs
     * generating.
     */
    final HashMap<String, String> generatedImages = new HashMap<>();

    private BabyPredictionViewModel viewModel;

    /**
     * Needs restoreState to have run first, since it reads gender and generatedImages. After a
     * recreation the restored map may already hold an image for the current gender, and then no
     * new request is made.
     */
    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(BabyPredictionViewModel.class);
        // Each result is stored under the gender current when it arrives, not under the one it was
        // requested for.
        viewModel.getResults().observe(this, this::onGenerationResult);
        viewModel.getErrors().observe(this, this::onGenerationError);

        // Start generation as soon as possible
        if (TextUtils.isEmpty(generatedImages.get(gender))) {
            requestGeneration();
        }
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);
        Glide.with(this)
                .load(monthImagePath)
                .into(binding.ivMotherFace);
        Glide.with(this)
                .load(fatherImagePath)
                .into(binding.ivFatherFace);
        binding.itemGenderMale.setOnClickListener(this::onFirstGenderClick);
        binding.itemGenderFemale.setOnClickListener(this::onSecondGenderClick);
        refreshUi();
    }

    /**
     * Only result.second is used, and it must be the image path string; the cast fails on any
     * other type.
     */
    private void onGenerationResult(Pair result) {
        generatedImages.put(gender, (String) result.second);
        refreshUi();
    }

    /**
     * Shows the retry dialog first, then passes the error on with a billing source built from the
     * error code's name; a null ErrorCode would fail at errorCode.name().
     */
    private void onGenerationError(Pair result) {
        CommonDialogFragment.showTitledDialog(
                getSupportFragmentManager(),
                R.string.please_retry,
                R.string.image_generate_retry_dialog,
                R.string.retry,
                new RetryDialogCallback(this));
        ErrorCode errorCode = (ErrorCode) result.second;
        handleErrorCode(errorCode, BillingUtm.obtain(this, errorCode.name(), style));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Does nothing until the current gender has a cached entry, so a tap while waiting opens no
     * save screen.
     */
    private void onSaveClick(View view) {
        if (generatedImages.containsKey(gender)) {
            SimplePhotoSaveActivity.start(this, generatedImages.get(gender), true);
        }
    }

    /**
     * Acts only when the gender actually changes; switching back to a gender that already has a
     * path re-renders from the cache without a new request.
     */
    private void onFirstGenderClick(View view) {
        if (!Objects.equals(gender, StringDecoder.decode("", ""))) {
            gender = StringDecoder.decode("", "");
            refreshUi();
            if (TextUtils.isEmpty(generatedImages.get(gender))) {
                requestGeneration();
            }
        }
    }

    private void onSecondGenderClick(View view) {
        if (!Objects.equals(gender, StringDecoder.decode("", ""))) {
            gender = StringDecoder.decode("", "");
            refreshUi();
            if (TextUtils.isEmpty(generatedImages.get(gender))) {
                requestGeneration();
            }
        }
    }

    /**
     * The saved bundle takes priority over the intent, because the intent still holds the gender
     * first passed to start and carries no generated images. putAll relies on onSaveInstanceState
     * always writing the map, since a missing entry would hand it null.
     */
    private void restoreState(@Nullable Bundle savedState, @Nullable Intent intent) {
        if (savedState != null) {
            style = savedState.getParcelable(EXTRA_STYLE);
            monthImagePath = savedState.getString(EXTRA_MONTH_IMAGE);
            fatherImagePath = savedState.getString(EXTRA_FATHER_IMAGE);
            gender = savedState.getString(EXTRA_GENDER);
            generatedImages.putAll((HashMap<String, String>) savedState.getSerializable(EXTRA_GENERATED_IMAGES));
        } else if (intent != null) {
            style = intent.getParcelableExtra(EXTRA_STYLE);
            monthImagePath = intent.getStringExtra(EXTRA_MONTH_IMAGE);
            fatherImagePath = intent.getStringExtra(EXTRA_FATHER_IMAGE);
            gender = intent.getStringExtra(EXTRA_GENDER);
        }
    }

    /**
     * Puts extras under the same keys that restoreState reads when there is no saved state.
     */
    public static void start(
            Context context,
            PhotoStyle style,
            String monthImage,
            String fatherImage,
            String gender) {
        Intent intent = new Intent(context, BabyPredictionGenerateActivity.class);
        intent.putExtra(EXTRA_STYLE, style);
        intent.putExtra(EXTRA_MONTH_IMAGE, monthImage);
        intent.putExtra(EXTRA_FATHER_IMAGE, fatherImage);
        intent.putExtra(EXTRA_GENDER, gender);
        context.startActivity(intent);
    }

    /**
     * Sends the current gender, so callers set gender before calling; package-private so
     * RetryDialogCallback can call it.
     */
    final void requestGeneration() {
        viewModel.startPrediction(style, monthImagePath, fatherImagePath, gender);
    }

    /**
     * Whether the current gender has a non-empty path sets every part of the screen. With no
     * entry, the title reads waiting_, the loading layout shows, and a blurred placeholder picked
     * by gender fills ivResult. Once a path is cached, the title reads wow_, the gender switch,
     * faces and save button appear, and the path is loaded. INVISIBLE keeps each hidden view's
     * space in the layout.
     */
    final void refreshUi() {
        String target = generatedImages.get(gender);
        boolean hasTarget = !TextUtils.isEmpty(target);
        binding.tvTitle.setText(hasTarget ? R.string.wow_ : R.string.waiting_);
        binding.tvDesc.setText(hasTarget ? R.string.your_baby_is_amazing : R.string.about_to_generate);
        binding.lyLoading.setVisibility(hasTarget ? View.INVISIBLE : View.VISIBLE);
        binding.lySwitchGender.setVisibility(hasTarget ? View.VISIBLE : View.INVISIBLE);
        binding.ivMotherFace.setVisibility(hasTarget ? View.VISIBLE : View.INVISIBLE);
        binding.ivFatherFace.setVisibility(hasTarget ? View.VISIBLE : View.INVISIBLE);
        binding.btnSave.setVisibility(hasTarget ? View.VISIBLE : View.INVISIBLE);
        if (hasTarget) {
            Glide.with(this)
                    .load(target)
                    .into(binding.ivResult);
        } else {
            Glide.with(this)
                    .load(StringDecoder.decode("", "").equals(gender) ? R.drawable.img_blur_girl : R.drawable.img_blur_boy)
                    .into(binding.ivResult);
        }
        // Passing 0 to setBackgroundResource removes the background, so only an item whose
        // constant equals gender gets the highlight.
        binding.itemGenderMale.setBackgroundResource(Objects.equals(gender, StringDecoder.decode("", "")) ? R.drawable.bg_btn_yellow_round30 : 0);
        binding.itemGenderFemale.setBackgroundResource(Objects.equals(gender, StringDecoder.decode("", "")) ? R.drawable.bg_btn_yellow_round30 : 0);
    }

    /**
     * Back never exits directly; the activity finishes only from the discard dialog's tertiary
     * action.
     */
    @Override
    public void onBackPressed() {
        CommonDialogFragment.showDiscardPhoto(getSupportFragmentManager(), new CommonDialogFragment.ActionListener() {
            @Override
            public void onTertiary() {
                finish();
            }
        });
    }

    /**
     * restoreState must fill the fields before setupViews and observeViewModel read them, and the
     * binding must exist before either runs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBabyPredictionGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        restoreState(savedInstanceState, getIntent());
        setupViews();

        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Needs style to be non-null, as restored from the intent or bundle; onPause undoes this
        // with the same category id.
        GenerateTaskPoller.getInstance().markCategoryEnabled(style.getCategoryId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        GenerateTaskPoller.getInstance().markCategoryDisabled(style.getCategoryId());
    }

    /**
     * Saves every field that restoreState reads back, including the map of generated paths.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_STYLE, style);
        outState.putString(EXTRA_MONTH_IMAGE, monthImagePath);
        outState.putString(EXTRA_FATHER_IMAGE, fatherImagePath);
        outState.putString(EXTRA_GENDER, gender);
        outState.putSerializable(EXTRA_GENERATED_IMAGES, generatedImages);
    }

}
