/*
 * Builds a payment form dialog from one of two sources: a PaymentResponse passed in the arguments,
 * or a CreatePaymentRequest fetched from SdkUtils. onCreateView picks the source, and the matching
 * build method lays out a title, a divider, the generated inputs and a continue button inside a
 * scroll view. Both build paths pass their FormField list to addFields, which hands each field to
 * addField. addField records every view it creates in fieldViews, and that shared list later sets
 * text-input ids and the soft keyboard mode. The factory methods store the activity in a static
 * weak reference, which onDismiss reads to decide whether to forward the dismissal.
 */
package com.brivetor.android.sdk.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivetor.android.sdk.BrivetorActivity;
import com.brivetor.android.sdk.api.CreatePaymentRequest;
import com.brivetor.android.sdk.api.FormField;
import com.brivetor.android.sdk.api.FormSection;
import com.brivetor.android.sdk.api.KeyValue;
import com.brivetor.android.sdk.api.PaymentResponse;
import com.brivetor.android.sdk.util.ArrayUtils;
import com.brivetor.android.sdk.util.ImageLoader;
import com.brivetor.android.sdk.util.LayoutFactory;
import com.brivetor.android.sdk.util.PaymentMethodStore;
import com.brivetor.android.sdk.util.SdkUtils;
import com.brivetor.android.sdk.util.TextFieldStyler;
import com.brivetor.android.sdk.ui.widget.FormDate;
import com.brivetor.android.sdk.ui.widget.FormEdit;
import com.brivetor.android.sdk.ui.widget.FormSelect;
import com.brivetor.android.sdk.ui.widget.MDButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Relies on inherited helpers (c(), dpToPx, getThemeColor, getLocalizedString and the
 * saved-setting lookups) for context, sizes, colors and text. The deprecation suppression covers
 * the setBackgroundDrawable fallback used before Jelly Bean.
 */
@SuppressWarnings("deprecation")
public class PaymentFormDialog extends BaseCountryDialog {

    public static final String TAG = PaymentFormDialog.class.getSimpleName();
    /**
     * Holds every view addField creates, in creation order, including check boxes and selects. Its
     * size gives each new text input its id, and its first input kind decides the keyboard mode.
     * Nothing in this class clears it, so views from earlier addField calls on the same instance
     * still count.
     */
    protected ArrayList fieldViews = new ArrayList();
    /**
     * Set by a type 2 field, and a later type 2 field replaces it. Nulled in onDestroy.
     */
    CheckBox checkBox;
    /**
     * Created only by addRememberMe and nulled in onDestroy.
     */
    AppCompatCheckBox rememberCheckBox;
    /**
     * Refreshed from SdkUtils.getRequest() on each onCreateView. It is used only when the
     * arguments carry no "Pay_Response".
     */
    CreatePaymentRequest paymentStep;
    /**
     * Becomes true once any field given to addFields is rememberable, and nothing here resets it.
     * Later addFields calls on the same instance therefore add a remember-me box again.
     */
    private boolean needRememberBox;

    /**
     * Returns the instance ConfigHolder holds, while newInstance and newInstanceWithResponse each
     * build a fresh fragment.
     */
    public static final PaymentFormDialog getInstance() {
        return ConfigHolder.INSTANCE;
    }

    /**
     * The view is a padded root holding a ScrollView that fills the viewport. Inside it sit the
     * title, a divider and a spaced content column. The column receives the fields, the
     * remember-me box when needed, the tips text and the continue button, in that order.
     */
    private View buildStepView(CreatePaymentRequest paymentStep) {

        // All sizes are in pixels. The content column uses dividerHeight as the gap between
        // children, and the title uses it as top and bottom padding.
        int dividerHeight = dpToPx(5);
        int horizontalPadding = dpToPx(15);
        int verticalPadding = dpToPx(17);
        LinearLayout layout = LayoutFactory.createLinearLayout(c(), LinearLayout.VERTICAL,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        layout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        ScrollView scrollView = new ScrollView(c());
        LinearLayout.LayoutParams sv_config = LayoutFactory.linearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        scrollView.setFillViewport(true);
        layout.addView(scrollView, sv_config);

        LinearLayout scrollRoot = LayoutFactory.createLinearLayout(c(), LinearLayout.VERTICAL,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.addView(scrollRoot);

        LinearLayout contentLayout = LayoutFactory.createSpacedLinearLayout(c(), LinearLayout.VERTICAL,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0,
                dividerHeight, 0, 0);

        TextView titleText = new TextView(c());
        LinearLayout.LayoutParams title_config = LayoutFactory.linearParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title_config.gravity = Gravity.LEFT;

        titleText.setPadding(0, dividerHeight, 0, dividerHeight);

        // When ArrayUtils reports the step's own name empty, the title falls back to the name
        // PaymentMethodStore keeps for the method id.
        String methodName = paymentStep.getPmName();
        titleText.setText(ArrayUtils.isEmpty(new String[]{methodName}) ? PaymentMethodStore
                .getPaymentMethodName(c(), paymentStep.getPmId()) : methodName);

        titleText.setTextSize(20);
        titleText.setTextColor(Color.BLACK);
        titleText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        scrollRoot.addView(titleText, title_config);
        scrollRoot.addView(LayoutFactory.createDivider(c()));
        scrollRoot.addView(contentLayout);

        // Fields go in before the tips and the button, so any remember-me box that addFields adds
        // sits directly under the inputs.
        addFields(paymentStep.getExtraFields(), contentLayout);

        TextView helper = new TextView(c());
        StringBuilder content = new StringBuilder();

        // Tips are looked up by method id. When there are none, the helper text stays empty but
        // the view is still added.
        FormSection formSection = PaymentMethodStore.getPayTips(c(), paymentStep.getPmId());
        if (formSection != null) {
            Iterator<KeyValue> iterator = formSection.getItems().iterator();
            while (iterator.hasNext()) {
                KeyValue keyValue = iterator.next();
                String key = keyValue.key;
                // Each pair becomes one "key : value" line, and the steps_count entry is skipped.
                // For the pairs (fee, 2) and (steps_count, 3), the text is "fee : 2\n".
                if (!key.equals("steps_count")) {
                    content.append(key + " : " + keyValue.value + "\n");
                }
            }
        }
        helper.setText(content.toString());
        helper.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        // title_config is the same LayoutParams object the title uses, so any change to it affects
        // both views.
        contentLayout.addView(helper, title_config);

        // Passes true as hasRemember; buildResponseView passes false.
        addContinueButton(contentLayout, true);
        return layout;
    }

    /**
     * A static method can only assign activityRef if that field is static. So the most recent call
     * of either factory replaces the reference for every instance. The empty bundle still matters,
     * because onCreateView reads getArguments() and looks for "Pay_Response" in it.
     */
    public static PaymentFormDialog newInstance(BrivetorActivity brivetorActivity) {
        PaymentFormDialog fragment = new PaymentFormDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        activityRef = new WeakReference(brivetorActivity);
        return fragment;
    }

    /**
     * Putting the response under "Pay_Response" is what makes onCreateView build the response view
     * instead of the step view.
     */
    public static PaymentFormDialog newInstanceWithResponse(BrivetorActivity brivetorActivity, PaymentResponse paymentResponse) {
        PaymentFormDialog fragment = new PaymentFormDialog();
        Bundle args = new Bundle();
        args.putSerializable("Pay_Response", paymentResponse);
        fragment.setArguments(args);

        activityRef = new WeakReference(brivetorActivity);
        return fragment;
    }

    /**
     * Tints the cursor, the field itself and its background with the theme color. SRC_ATOP keeps
     * the background's shape but replaces its colors.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private FormEdit styleEdit(FormEdit editText) {
        TextFieldStyler.applyCursorTint(editText, getThemeColor());
        TextFieldStyler.applyTint(editText, getThemeColor());
        editText.getBackground().setColorFilter(getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        return editText;
    }

    /**
     * On Lollipop and later, the selector drawable is wrapped in a RippleDrawable with a grey
     * pressed color and no mask layer. Older versions use the selector alone, via setBackground
     * from Jelly Bean on and setBackgroundDrawable before that.
     */
    private void applyRippleBackground(View fab) {
        Drawable selectedDrawable = createSelectorDrawable();
        Drawable normalDrawable = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed}
            };

            int[] colors = new int[]{
                    0xFF999999
            };

            ColorStateList csl = new ColorStateList(states, colors);

            fab.setBackground(new RippleDrawable(csl, selectedDrawable, normalDrawable));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fab.setBackground(createSelectorDrawable());
            } else {
                fab.setBackgroundDrawable(createSelectorDrawable());
            }
        }
    }

    /**
     * Adds one row to root, placed below the existing content with a dpToPx(10) top margin. The
     * row holds the logo on the left or start side, when ImageLoader can load it, and the continue
     * button on the right or end side.
     */
    private void addContinueButton(ViewGroup root, boolean hasRemember) {
        int dividerHeight = dpToPx(10);
        int horizontalPadding = dpToPx(30);

        RelativeLayout relativeLayout1 = LayoutFactory.createRelativeLayout(c(),
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        ImageView leftImage = new ImageView(c());
        RelativeLayout.LayoutParams imgParams = LayoutFactory.relativeParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The start rule is added only when supportsRtlApis() allows it; the left rule is always
        // set.
        if (supportsRtlApis()) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        }
        // These margins are raw pixels, not converted through dpToPx.
        imgParams.setMargins(30, 0, 0, 10);

        // When there is no logo bitmap, the row holds only the button.
        Bitmap brivetorLogo = ImageLoader.loadLogo(c());
        if (brivetorLogo != null) {
            DisplayMetrics met = new DisplayMetrics();
            c().getWindowManager().getDefaultDisplay().getMetrics(met);
            // The logo box is a fraction of the screen size. On a 1080 x 1920 display it becomes
            // 1080/5 = 216 by 1920/19 = 101 pixels, using integer division. The bitmap's own size
            // is then set as the maximum width and height.
            imgParams.width = met.widthPixels / 5;
            imgParams.height = met.heightPixels / 19;
            leftImage.setLayoutParams(imgParams);
            leftImage.setAdjustViewBounds(true);
            leftImage.setMaxWidth(brivetorLogo.getWidth());
            leftImage.setMaxHeight(brivetorLogo.getHeight());
            leftImage.setImageBitmap(brivetorLogo);
            relativeLayout1.addView(leftImage, imgParams);
        }

        RelativeLayout.LayoutParams params = LayoutFactory.relativeParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (supportsRtlApis()) {
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
        }

        MDButton button = new MDButton(c(), null);
        button.setText(getLocalizedString("BUTTON_CONTINUE"));
        button.setTextColor(Color.WHITE);
        // The vertical padding of 30 is raw pixels, while the horizontal padding is dpToPx(30).
        button.setPadding(horizontalPadding, 30,
                horizontalPadding, 30);

        applyRippleBackground(button);
        relativeLayout1.addView(button, params);

        LinearLayout.LayoutParams params2 = LayoutFactory
                .linearParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.topMargin = dividerHeight;

        // NextStepClickListener receives this dialog and the hasRemember flag: true from
        // buildStepView, false from buildResponseView.
        button.setOnClickListener(new NextStepClickListener(this, hasRemember));
        root.addView(relativeLayout1, params2);

    }

    /**
     * The box starts checked when hasSavedSetting("saveNeeded") holds, and SaveNeededListener
     * receives every later change. The theme tint is applied after the box is added to root.
     */
    private void addRememberMe(LinearLayout root) {
        rememberCheckBox = new AppCompatCheckBox(c());

        String msg = getLocalizedString("REMEMBER_ME");
        rememberCheckBox.setText(msg);
        rememberCheckBox.setFocusable(false);
        rememberCheckBox.setChecked(hasSavedSetting("saveNeeded"));
        rememberCheckBox.setTypeface(Typeface.create("sans-serif-light",
                Typeface.NORMAL));
        rememberCheckBox.setOnCheckedChangeListener(new SaveNeededListener(this));
        root.addView(rememberCheckBox,
                LayoutFactory.linearParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        TextFieldStyler.applyTint(rememberCheckBox, getThemeColor());
    }

    /**
     * Adds every field in order, then the remember-me box if any field was rememberable, then
     * chooses the keyboard mode. A null list adds nothing and leaves the keyboard mode unchanged.
     */
    private void addFields(ArrayList fields, LinearLayout contentLayout) {
        if (null != fields) {
            Iterator iterator = fields.iterator();
            while (iterator.hasNext()) {
                FormField field = (FormField) iterator.next();
                addField(contentLayout, field);

                if (field.rememberable) {
                    needRememberBox = true;
                }
            }

            if (needRememberBox) {
                addRememberMe(contentLayout);
            }

            // the kind of the first field decides whether the keyboard opens
            List visibiltyList = new ArrayList();
            Iterator focusViews = fieldViews.iterator();
            while (focusViews.hasNext()) {
                View focusView = (View) focusViews.next();

                // Codes are FormSelect 3, FormDate 5 and FormEdit 7. Other views, such as check
                // boxes, get no entry. FormEdit is tested first, so any view that is a FormEdit
                // gets 7.
                if (!(focusView instanceof FormEdit)) {
                    if (focusView instanceof FormSelect) {
                        visibiltyList.add(3);
                    } else if (focusView instanceof FormDate) {
                        visibiltyList.add(5);
                    }
                } else {
                    visibiltyList.add(7);
                }
            }

            // Only the first entry counts. For the views [check box, select, text input], the list
            // is [3, 7] and the keyboard stays hidden. If no view got a code, the mode is not set.
            // getDialog() must already exist at this point.
            if (visibiltyList.size() > 0) {
                if (((Integer) visibiltyList.get(0)).intValue() == 3
                        || ((Integer) visibiltyList.get(0)).intValue() == 5) {
                    getDialog().getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } else {
                    getDialog().getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        }
    }

    /**
     * A StateListDrawable uses the first state set that matches, in the order they were added.
     * Pressed or focused views get the darkened theme color, other enabled views get the theme
     * color, and the empty set catches everything else. For example, an enabled, unpressed,
     * unfocused button fails the first five sets and matches {enabled}. Corner radius is 6 pixels.
     */
    public Drawable createSelectorDrawable() {
        StateListDrawable sld = new StateListDrawable();
        GradientDrawable drawableClicked = new GradientDrawable();
        drawableClicked.setColor(SdkUtils.darkenColor(getThemeColor()));
        drawableClicked.setCornerRadius(6);

        GradientDrawable drawableUnClicked = new GradientDrawable();
        drawableUnClicked.setColor(getThemeColor());
        drawableUnClicked.setCornerRadius(6);

        sld.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                drawableClicked);
        sld.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_enabled},
                drawableClicked);
        sld.addState(new int[]{android.R.attr.state_focused},
                drawableClicked);

        sld.addState(new int[]{android.R.attr.state_pressed},
                drawableClicked);
        sld.addState(new int[]{android.R.attr.state_focused},
                drawableClicked);
        sld.addState(new int[]{android.R.attr.state_enabled},
                drawableUnClicked);
        sld.addState(new int[]{},
                drawableUnClicked);
        return sld;
    }

    /**
     * Reads the pending request from SdkUtils on every call. A "Pay_Response" argument wins over
     * it, and with neither present the fragment has no view. Both factories set arguments, so
     * getArguments() is non-null for fragments made through them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        paymentStep = (CreatePaymentRequest) SdkUtils.getRequest();

        if (getArguments().getSerializable("Pay_Response") != null) {
            return buildResponseView((PaymentResponse) getArguments().getSerializable("Pay_Response"));
        } else if (paymentStep != null) {
            return buildStepView(paymentStep);
        }
        return null;
    }

    /**
     * Builds one input from field.typeCode: 1, 4, 6, 7 and 9 give a FormEdit, 2 a check box, 3 a
     * FormSelect, and 5 and 8 a FormDate. The new view is appended to fieldViews and added full
     * width to contentLayout. Any other code adds nothing and returns null.
     */
    @SuppressLint("NewApi")
    public View addField(ViewGroup contentLayout, FormField field) {
        View view = null;
        switch (field.typeCode) {

            // text inputs
            case 1:
            case 4:
            case 6:
            case 7:
            case 9: {
                // Every earlier view counts toward the id, not just text inputs. With a select and
                // a check box already in fieldViews, this input gets id 3.
                FormEdit aet_edit = new FormEdit(c());
                // Each text input gets its own id, its place in the form, so its state is restored
                // into it alone.
                aet_edit.setId(fieldViews.size() + 1);
                aet_edit.setFormType(field.typeCode);
                // The tag is paramName, the same key used just below to look up the saved value.
                aet_edit.setTag(field.paramName);
                aet_edit.setHint(field.tips);
                aet_edit.setMask(field.mask);
                aet_edit.setTypeface(Typeface.create("sans-serif-light",
                        Typeface.NORMAL));
                // When ArrayUtils reports the saved value non-empty, it is filled in with the
                // cursor placed at its end.
                String fieldValue = getSavedString(field.paramName);
                // Under isRtl(), the input gets start gravity, view-start alignment and a
                // right-to-left layout.
                if (isRtl()) {
                    aet_edit.setGravity(Gravity.START);
                    aet_edit.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    aet_edit.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                    aet_edit.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
                if (!ArrayUtils.isEmpty(new String[]{fieldValue})) {
                    aet_edit.setText(fieldValue);
                    aet_edit.setSelection(aet_edit.getText().length());
                }
                // Type 4 is numeric and gets validator setting 16 with the field's error message.
                // No regex is applied to it.
                if (4 == field.typeCode) {
                    aet_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    aet_edit.setValidator(16, field.errorMessage);
                } else {
                    // Type 6 is numeric, 7 is email and 9 is phone. Type 1 keeps the default input
                    // type.
                    if (6 == field.typeCode
                            || 5 == field.typeCode
                            || 8 == field.typeCode) {
                        aet_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (7 == field.typeCode) {
                        aet_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        // Uses the localized EMAIL hint unless ArrayUtils reports it empty, in
                        // which case field.tips is used.
                        aet_edit.setHint(ArrayUtils.isEmpty(new String[]{getLocalizedString("EMAIL")}) ? field.tips : getLocalizedString("EMAIL"));
                    } else if (9 == field.typeCode) {
                        aet_edit.setInputType(InputType.TYPE_CLASS_PHONE);
                    }
                    // A regex validator is attached only when one is present; without one, these
                    // inputs get no validator here.
                    if (!ArrayUtils.isEmpty(new String[]{field.regex})) {
                        if (7 == field.typeCode) {
                            String regex = field.regex;
                            // drop the first and last character of the pattern
                            String value = regex.substring(1, regex.length() - 1);
                            // A pattern given as "/abc/" reaches the validator as "abc". The
                            // message is the localized EMAIL_ERROR_MSG, not field.errorMessage.
                            aet_edit.setValidator(0, getLocalizedString("EMAIL_ERROR_MSG"), value);
                        } else {
                            aet_edit.setValidator(0, field.errorMessage, field.regex);
                        }
                    }
                }
                aet_edit.setOnFocusChangeListener(new FormEditFocusListener(this, aet_edit));
                view = styleEdit(aet_edit);
                break;
            }

            // remember check box
            case 2: {
                // Starts checked regardless of any saved setting, and SaveAddedListener receives
                // every change.
                checkBox = new CheckBox(c());
                checkBox.setOnCheckedChangeListener(new SaveAddedListener(this));
                String msg = getLocalizedString("REMEMBER_ME");
                checkBox.setText(msg);
                checkBox.setChecked(true);
                view = checkBox;
                TextFieldStyler.applyTint(checkBox, getThemeColor());
                break;
            }

            // select
            case 3: {
                FormSelect aTxt = new FormSelect(c());
                view = aTxt;

                aTxt.setTag(field.paramName);
                aTxt.setHint(field.tips);
                aTxt.setValidator(field.errorMessage);
                aTxt.setData(field.options);
                aTxt.setOnFocusChangeListener(new FormSelectFocusListener(this, aTxt));

                // mutate() gives the expand_more icon its own state, so the alpha of 66 out of 255
                // does not affect other drawables from the same image. The 60-pixel square bounds
                // are needed because setCompoundDrawables uses the bounds already set on each
                // drawable.
                Drawable drawableRight = new BitmapDrawable(d(),
                        ImageLoader.loadBitmap(getContext(), "expand_more"));
                if (drawableRight != null) {
                    drawableRight.mutate().setAlpha(66);
                    drawableRight.setBounds(0, 0, 60, 60);
                    // Relative placement keeps the icon on the end side in right-to-left layouts.
                    if (supportsRtlApis()) {
                        aTxt.setCompoundDrawablesRelative(null,
                                null, drawableRight, null);
                    } else {
                        aTxt.setCompoundDrawables(null, null, drawableRight, null);
                    }
                }
                TextFieldStyler.applyTint(aTxt, getThemeColor());
                break;
            }

            // date
            case 5:
            case 8: {
                FormDate formDate = new FormDate(c());
                view = formDate;
                formDate.setFormType(field.typeCode);
                formDate.setTag(field.paramName);
                formDate.setHint(field.tips);
                formDate.setMask(field.mask);
                formDate.setInputType(InputType.TYPE_CLASS_NUMBER);
                formDate.setTypeface(Typeface.create("sans-serif-light",
                        Typeface.NORMAL));
                // The date theme is the type code itself, 5 or 8.
                if (5 == field.typeCode) {
                    formDate.setDateTheme(5);
                } else if (8 == field.typeCode) {
                    formDate.setDateTheme(8);
                }
                formDate.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Uses validator setting 14 with the field's error message and regex.
                formDate.setValidator(14, field.errorMessage, field.regex);
                formDate.setOnFocusChangeListener(new FormDateFocusListener(this, formDate));
                TextFieldStyler.applyTint(formDate, getThemeColor());
                formDate.getBackground().setColorFilter(getThemeColor(), PorterDuff.Mode.SRC_ATOP);
                break;
            }
        }
        // Only views that were created get stored and added. Both steps happen together, so
        // fieldViews order matches the order of inputs on screen.
        if (view != null) {
            fieldViews.add(view);
            LinearLayout.LayoutParams params = LayoutFactory.linearParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(view, params);
        }
        return view;
    }

    /**
     * Follows the same structure as buildStepView, with these differences: the title wraps its
     * width, uses size 18 and is set only when the response names a method. There is no tips text.
     * The continue button goes into scrollRoot below the content column rather than inside it,
     * with hasRemember false.
     */
    public View buildResponseView(PaymentResponse response) {
        int dividerHeight = dpToPx(5);
        int horizontalPadding = dpToPx(15);
        int verticalPadding = dpToPx(17);
        LinearLayout layout = LayoutFactory.createLinearLayout(c(), LinearLayout.VERTICAL,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        layout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        ScrollView scrollView = new ScrollView(c());
        LinearLayout.LayoutParams sv_config = LayoutFactory.linearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        scrollView.setFillViewport(true);
        layout.addView(scrollView, sv_config);

        LinearLayout scrollRoot = LayoutFactory.createLinearLayout(c(), LinearLayout.VERTICAL,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.addView(scrollRoot);

        LinearLayout contentLayout = LayoutFactory.createSpacedLinearLayout(c(), LinearLayout.VERTICAL,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0,
                dividerHeight, 0, 0);

        TextView titleText = new TextView(c());
        LinearLayout.LayoutParams title_config = LayoutFactory.linearParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleText.setTextSize(18);
        titleText.setPadding(0, dividerHeight, 0, dividerHeight);
        titleText.setTextColor(Color.BLACK);
        String methodName = response.getPmName();
        if (methodName != null) {
            titleText.setText(methodName);
        }
        titleText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        scrollRoot.addView(titleText, title_config);
        scrollRoot.addView(LayoutFactory.createDivider(c()));
        scrollRoot.addView(contentLayout);

        addFields(response.getFormFields(), contentLayout);
        addContinueButton(scrollRoot, false);
        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both check box references so the destroyed fragment keeps none of them.
        checkBox = null;
        rememberCheckBox = null;
    }

    /**
     * Forwards the dismissal only when three things hold: activityRef still holds an activity, the
     * activity from c() implements the dismiss listener, and ArrayUtils does not report that
     * referenced activity's transactionId empty. The listener is taken from c(), while
     * transactionId is read through activityRef.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = c();
        if (activityRef.get() != null && activity instanceof DialogInterface.OnDismissListener && !ArrayUtils.isEmpty(new String[]{((BrivetorActivity) activityRef.get()).transactionId})) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }
}
