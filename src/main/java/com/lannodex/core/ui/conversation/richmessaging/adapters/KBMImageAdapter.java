/*
 * Shows a rich message's image payload as a RecyclerView list of tappable image cards. The
 * constructor parses the model's JSON payload into a list once, and both getItemCount and binding
 * read that list. Binding tints each card's bubble by message direction, then loads the payload
 * URL with Glide, or a bundled placeholder when there is no URL. Each view holder reports taps to
 * the listener with the tapped payload, using the list and message captured at construction.
 */
package com.lannodex.core.ui.conversation.richmessaging.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lannodex.commons.json.GsonUtils;
import com.lannodex.core.api.conversation.Message;
import com.lannodex.core.ui.R;
import com.lannodex.core.ui.conversation.richmessaging.callbacks.KBMRichMessageListener;
import com.lannodex.core.ui.conversation.richmessaging.models.KBMRichMessageModel;
import com.lannodex.core.widget.WidgetLocalRepository;
import com.bumptech.glide.Glide;

import java.util.Arrays;
import java.util.List;

import com.google.android.material.color.MaterialColors;

public class KBMImageAdapter extends RecyclerView.Adapter {

    private Context context;
    private KBMRichMessageModel model;
    /**
     * Null when the model has no payload; every reader checks for this and treats it as zero
     * items.
     */
    private List<KBMRichMessageModel.KBMPayloadModel> payloadList;
    private KBMRichMessageListener listener;
    private Message message;

    public KBMImageAdapter(Context context, KBMRichMessageModel model,
                           KBMRichMessageListener listener, Message message) {
        this.context = context;
        this.model = model;
        this.listener = listener;
        this.message = message;
        if (model.getPayload() != null) {
            // Gson parses the payload as a JSON array, and Arrays.asList wraps it in a fixed-size
            // list, so items cannot be added or removed later.
            payloadList = Arrays.asList((KBMRichMessageModel.KBMPayloadModel[]) GsonUtils.getObjectFromJson(model.getPayload(), KBMRichMessageModel.KBMPayloadModel[].class));
        }
    }

    @Override
    public int getItemCount() {
        return payloadList != null ? payloadList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (payloadList == null || payloadList.isEmpty()) return;

        KBMRichMessageModel.KBMPayloadModel payloadModel = payloadList.get(position);
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        if (payloadModel != null) {
            // The item layout's background must be a GradientDrawable, or this cast throws
            // ClassCastException.
            GradientDrawable gradientDrawable = (GradientDrawable) imageViewHolder.rootLayout.getBackground();
            String bgColor=WidgetLocalRepository.getInstance(context).getConversationColor();
            // The stored conversation colour applies only to outgoing messages. Incoming messages,
            // or an empty stored colour, use the theme colours. For example, a stored "#FF0000" on
            // an outbox message makes both the fill and the 3px stroke red.
            if (!TextUtils.isEmpty(bgColor) && message.isTypeOutbox()) {
                // Color.parseColor throws IllegalArgumentException if the stored string is not a
                // parsable colour.
                int widgetColor = Color.parseColor(bgColor);
                gradientDrawable.setColor(widgetColor);
                // Stroking with the fill colour makes the border blend into the bubble.
                gradientDrawable.setStroke(3, widgetColor);
            } else {
                // Theme attribute colour, falling back to the colour resource
                int backgroundColor = message.isTypeOutbox() ? MaterialColors.getColor(context, R.attr.sentMessageBackgroundColor, ContextCompat.getColor(context, R.color.sentMessageBackgroundColor)) : MaterialColors.getColor(context, R.attr.receivedMessageBackgroundColor, ContextCompat.getColor(context, R.color.receivedMessageBackgroundColor));
                gradientDrawable.setColor(backgroundColor);

                int borderColor = message.isTypeOutbox() ? MaterialColors.getColor(context, R.attr.sentMessageBorderColor, ContextCompat.getColor(context, R.color.sentMessageBorderColor)) : MaterialColors.getColor(context, R.attr.receivedMessageBorderColor, ContextCompat.getColor(context, R.color.receivedMessageBorderColor));
                gradientDrawable.setStroke(3, borderColor);
            }
            // A null or empty URL loads the bundled attachment drawable instead, so the image view
            // is still given an image on every bind.
            if (!TextUtils.isEmpty(payloadModel.getUrl())) {
                Glide.with(context)
                        .load(payloadModel.getUrl())
                        .into(imageViewHolder.imageView);
            } else {
                Glide.with(context)
                        .load(R.drawable.kbm_attachment_file)
                        .into(imageViewHolder.imageView);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.kbm_image_rich_message_layout, parent, false);
        return new ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout rootLayout;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.alImageView);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            // The click listener is set once per holder, not on every bind, and only when a
            // listener was supplied.
            if (listener != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read at click time, so a recycled holder reports
                        // the payload it currently shows. The action is "templateId_" plus the
                        // template id; for example, template 9 gives "templateId_9".
                        listener.onAction(context, "templateId_" + model.getTemplateId(), message, payloadList != null ? payloadList.get(getLayoutPosition()) : null, null);
                    }
                });
            }
        }
    }
}
