/*
 * Supplies a RecyclerView with one header row showing an intro line and a sub-header line. Each
 * line is rendered from HTML and followed by an inline icon that opens an https link from a string
 * resource when tapped. The constructor loads customization settings from the settings JSON file
 * and gets the widget repository. onCreateViewHolder inflates the header layout, and
 * onBindViewHolder fills both text views. The header text comes from the repository or falls back
 * to a string resource, while the sub-header always comes from a resource.
 */
package com.lannodex.core.ui.conversation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannodex.commons.LannoDexService;
import com.lannodex.commons.file.FileUtils;
import com.lannodex.commons.json.GsonUtils;
import com.lannodex.core.ui.KBMCustomizationSettings;
import com.lannodex.core.ui.R;
import com.lannodex.core.widget.WidgetLocalRepository;

public class ConversationHeaderAdapter extends RecyclerView.Adapter {

    private Context context;
    private KBMCustomizationSettings customizationSettings;
    private WidgetLocalRepository widgetLocalRepository;
    /**
     * Public, mutable and static, and getItemCount returns it, so assigning it changes the row
     * count reported by every instance; every row would bind the same content because
     * onBindViewHolder ignores position.
     */
    public static int CONVERSATION_HEADER_ITEM_COUNT = 1;

    public ConversationHeaderAdapter(Context context) {
        this.context = context;
        // An empty or missing settings file yields a default-constructed settings object instead
        // of a Gson parse.
        String jsonString = FileUtils.loadSettingsJsonFile(LannoDexService.getContext(context));
        if (!TextUtils.isEmpty(jsonString)) {
            customizationSettings = (KBMCustomizationSettings) GsonUtils.getObjectFromJson(jsonString, KBMCustomizationSettings.class);
        } else {
            customizationSettings = new KBMCustomizationSettings();
        }
        widgetLocalRepository = WidgetLocalRepository.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return CONVERSATION_HEADER_ITEM_COUNT;
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder below only ever builds HeaderViewHolder
        // instances.
        HeaderViewHolder headerviewHolder = (HeaderViewHolder) holder;
        String headerText = "";
        // Repository intro text is used only while the intro pane is not fixed; when it is fixed,
        // or the stored text is empty, the string resource below is used instead.
        if (!widgetLocalRepository.isIntroPaneFixed()) {
            headerText = widgetLocalRepository.getIntroductionText();
        }
        if (TextUtils.isEmpty(headerText)) {
            headerText = context.getString(R.string.com_kbm_header_text);
        }
        String subHeaderText = context.getString(R.string.com_kbm_sub_header_text);
        if ((null != headerText && !headerText.isEmpty())) {
            headerviewHolder.headerText.setVisibility(View.VISIBLE);
            headerviewHolder.headerText.setClickable(true);
            headerviewHolder.headerText.setHighlightColor(Color.TRANSPARENT);
            // LinkMovementMethod is what routes taps to the ClickableSpan added below; without it
            // the icon would not respond.
            headerviewHolder.headerText.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString spannableText = new SpannableString(Html.fromHtml(headerText));
            final int spanTextLength = spannableText.length();
            Drawable mDrawable = context.getResources().getDrawable(R.drawable.header_drawable);
            // Bounds are centred on y = 0; for an intrinsic height of 24 they run from -12 to 12,
            // so the draw override below has to add half the height back.
            mDrawable.setBounds(0, -(mDrawable.getIntrinsicHeight() / 2), mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight() / 2);
            ImageSpan span = new ImageSpan(mDrawable, ImageSpan.ALIGN_BOTTOM) {
                @Override
                public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                                 int top, int y, int bottom, Paint paint) {
                    Drawable b = getDrawable();
                    canvas.save();
                    final int imgheight = b.getBounds().height();
                    final int containerHeight = bottom - top;
                    // Worked example with a line box from top 0 to bottom 40 and a 24-high image:
                    // yPos = 20 - 12 = 8, and transY = 0 + 8 + 12 = 20. The image spanning -12..12
                    // around 20 then lands at 8..32, which is vertically centred.
                    final int yPos = (containerHeight / 2) - (imgheight / 2);
                    int transY = top + yPos + (b.getIntrinsicHeight() / 2);
                    canvas.translate(x, transY);
                    b.draw(canvas);
                    canvas.restore();
                }
            };

            SpannableStringBuilder finalSpanText = new SpannableStringBuilder();
            finalSpanText.append(spannableText);
            // Two spaces are appended after text of length L, at indices L and L+1. The first
            // stays as a gap, and the second is replaced by the icon. For "Hi", L = 2 and the icon
            // span covers index 3 only.
            finalSpanText.append("  ");
            finalSpanText.setSpan(span, spanTextLength + 1, spanTextLength + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The click span covers the same single icon character, so only a tap on the icon
            // opens the link, never a tap on the text.
            finalSpanText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String headerLink = context.getString(R.string.com_kbm_header_url);
                    // Only https URLs are launched; an empty or non-https resource makes the tap
                    // do nothing.
                    if (headerLink != null && !headerLink.isEmpty() && URLUtil.isHttpsUrl(headerLink)) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(headerLink)));
                    }
                }
            }, spanTextLength + 1, spanTextLength + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            headerviewHolder.headerText.setText(finalSpanText);
        }

        // Same construction as the header, with its own drawable and link resource; this text has
        // no repository override.
        if (null != subHeaderText && !subHeaderText.isEmpty()) {
            headerviewHolder.subHeaderText.setClickable(true);
            headerviewHolder.subHeaderText.setVisibility(View.VISIBLE);
            headerviewHolder.subHeaderText.setHighlightColor(Color.TRANSPARENT);
            headerviewHolder.subHeaderText.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString spannableText1 = new SpannableString(Html.fromHtml(subHeaderText));
            final int spanTextLength1 = spannableText1.length();
            // The icon is centred the same way as the header icon; see the bounds and translation
            // example above.
            Drawable mDrawable1 = context.getResources().getDrawable(R.drawable.sub_header_drawable);
            mDrawable1.setBounds(0, -(mDrawable1.getIntrinsicHeight() / 2), mDrawable1.getIntrinsicWidth(), mDrawable1.getIntrinsicHeight() / 2);
            ImageSpan span1 = new ImageSpan(mDrawable1, ImageSpan.ALIGN_BOTTOM) {
                @Override
                public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                                 int top, int y, int bottom, Paint paint) {
                    Drawable b = getDrawable();
                    canvas.save();
                    final int imgheight1 = b.getBounds().height();
                    final int containerHeight1 = bottom - top;
                    final int yPos1 = (containerHeight1 / 2) - (imgheight1 / 2);
                    int transY1 = top + yPos1 + (b.getIntrinsicHeight() / 2);
                    canvas.translate(x, transY1);
                    b.draw(canvas);
                    canvas.restore();
                }
            };
            SpannableStringBuilder finalSpanText1 = new SpannableStringBuilder();
            finalSpanText1.append(spannableText1);
            finalSpanText1.append("  ");
            // The icon again replaces the second of the two appended spaces, at index
            // spanTextLength1 + 1.
            finalSpanText1.setSpan(span1, spanTextLength1 + 1, spanTextLength1 + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            finalSpanText1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String subHeaderLink = context.getString(R.string.com_kbm_sub_header_url);
                    if (subHeaderLink != null && !subHeaderLink.isEmpty() && URLUtil.isHttpsUrl(subHeaderLink)) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(subHeaderLink)));
                    }
                }
            }, spanTextLength1 + 1, spanTextLength1 + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            headerviewHolder.subHeaderText.setText(finalSpanText1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater == null) {
            return null;
        }
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still applies its layout params.
        View linearLayout = inflater.inflate(R.layout.kbm_header_layout, parent, false);
        return new HeaderViewHolder(linearLayout);
    }

    /**
     * Caches the two text views so the findViewById lookups happen once per holder instead of on
     * every bind.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText, subHeaderText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.header_text);
            subHeaderText = itemView.findViewById(R.id.sub_header_text);
        }

    }
}
