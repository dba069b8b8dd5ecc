// Stand-in for ChatKit 0.3.x MessagesListAdapter: newest message first, date headers between days, outgoing messages at the end side.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.utils.DateFormatter;
import com.stfalcon.chatkit.utils.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder> {

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    /** View types: the sign tells outgoing (negative) from incoming messages. */
    private static final int VIEW_TYPE_DATE_HEADER = 130;
    private static final int VIEW_TYPE_TEXT_MESSAGE = 131;
    private static final int VIEW_TYPE_IMAGE_MESSAGE = 132;

    private final String senderId;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> messages = new ArrayList<>();
    /** What the list shows: the messages (newest first) with a Date after the last message of each day. */
    private final List<Object> items = new ArrayList<>();
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private OnLoadMoreListener loadMoreListener;
    private DateFormatter.Formatter dateHeadersFormatter;
    private RecyclerView recyclerView;
    private int loadedPages;
    private int countAtLastLoad = -1;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    public void addToStart(MESSAGE message, boolean scroll) {
        messages.add(0, message);
        rebuildItems();
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void addToEnd(List<MESSAGE> older, boolean reverse) {
        List<MESSAGE> copy = new ArrayList<>(older);
        if (reverse) {
            Collections.reverse(copy);
        }
        messages.addAll(copy);
        rebuildItems();
    }

    public void clear() {
        messages.clear();
        rebuildItems();
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
        notifyDataSetChanged();
    }

    private void rebuildItems() {
        items.clear();
        for (int i = 0; i < messages.size(); i++) {
            Date day = messages.get(i).getCreatedAt();
            items.add(messages.get(i));
            boolean lastOfDay = i == messages.size() - 1
                    || !DateFormatter.isSameDay(day, messages.get(i + 1).getCreatedAt());
            if (day != null && lastOfDay) {
                items.add(day);
            }
        }
        // Every change redraws the whole list at once in this stub; ChatKit notifies only the
        // inserted range, so its additions animate.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof Date) {
            return VIEW_TYPE_DATE_HEADER;
        }
        IMessage message = (IMessage) item;
        int type = hasImage(message) ? VIEW_TYPE_IMAGE_MESSAGE : VIEW_TYPE_TEXT_MESSAGE;
        return isOutgoing(message) ? -type : type;
    }

    private boolean isOutgoing(IMessage message) {
        return message.getUser() != null && senderId != null && senderId.equals(message.getUser().getId());
    }

    private static boolean hasImage(IMessage message) {
        return message instanceof MessageContentType.Image
                && ((MessageContentType.Image) message).getImageUrl() != null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DATE_HEADER) {
            return new DateHeaderViewHolder(parent.getContext());
        }
        return new MessageViewHolder(parent.getContext(), viewType < 0, Math.abs(viewType) == VIEW_TYPE_IMAGE_MESSAGE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The oldest messages are at the end of the list: reaching them asks for the next page.
                if (loadMoreListener == null || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                int lastVisible = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
                int count = getItemCount();
                // This asks for more only once the very last item is visible; ChatKit's scroll
                // listener asks a few items before the end.
                if (count > 0 && lastVisible >= count - 1 && count != countAtLastLoad) {
                    countAtLastLoad = count;
                    loadedPages++;
                    loadMoreListener.onLoadMore(loadedPages, count);
                }
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private class DateHeaderViewHolder extends ViewHolder<Date> {
        private final TextView text;

        DateHeaderViewHolder(Context context) {
            super(new TextView(context));
            text = (TextView) itemView;
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, dp(context, 8), 0, dp(context, 8));
            text.setTextColor(Color.GRAY);
        }

        @Override
        public void onBind(Date date) {
            text.setText(dateHeadersFormatter != null
                    ? dateHeadersFormatter.format(date) : DateFormatter.format(date, "d MMMM yyyy"));
        }
    }

    private class MessageViewHolder extends ViewHolder<MESSAGE> {
        private final RoundedImageView avatar;
        private final TextView text;
        private final ImageView image;
        private final TextView time;

        MessageViewHolder(Context context, boolean outgoing, boolean withImage) {
            super(new RelativeLayout(context));
            RelativeLayout root = (RelativeLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setPadding(dp(context, 8), dp(context, 4), dp(context, 8), dp(context, 4));

            if (outgoing) {
                avatar = null;
            } else {
                avatar = new RoundedImageView(context);
                avatar.setId(View.generateViewId());
                avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(Color.LTGRAY);
                avatar.setBackground(circle);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(context, 36), dp(context, 36));
                lp.addRule(RelativeLayout.ALIGN_PARENT_START);
                lp.setMarginEnd(dp(context, 8));
                root.addView(avatar, lp);
            }

            View content;
            if (withImage) {
                text = null;
                image = new ImageView(context);
                int id = context.getResources().getIdentifier("image", "id", context.getPackageName());
                image.setId(id != 0 ? id : View.generateViewId());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(Color.LTGRAY);
                content = image;
                root.addView(image, new RelativeLayout.LayoutParams(dp(context, 200), dp(context, 150)));
            } else {
                image = null;
                text = new TextView(context);
                text.setId(View.generateViewId());
                text.setMaxWidth(dp(context, 260));
                text.setPadding(dp(context, 12), dp(context, 8), dp(context, 12), dp(context, 8));
                text.setTextColor(outgoing ? Color.WHITE : Color.BLACK);
                GradientDrawable bubble = new GradientDrawable();
                bubble.setCornerRadius(dp(context, 12));
                bubble.setColor(outgoing ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0xEE, 0xEE, 0xEE));
                text.setBackground(bubble);
                content = text;
                root.addView(text, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
            if (outgoing) {
                contentParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                contentParams.addRule(RelativeLayout.END_OF, avatar.getId());
            }

            time = new TextView(context);
            time.setTextSize(11);
            time.setTextColor(Color.GRAY);
            RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            timeParams.addRule(RelativeLayout.BELOW, content.getId());
            if (outgoing) {
                timeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                timeParams.addRule(RelativeLayout.ALIGN_START, content.getId());
            }
            root.addView(time, timeParams);
        }

        @Override
        public void onBind(MESSAGE message) {
            if (text != null) {
                text.setText(message.getText());
            }
            if (image != null && imageLoader != null) {
                imageLoader.loadImage(image, ((MessageContentType.Image) message).getImageUrl());
            }
            if (avatar != null) {
                String url = message.getUser() != null ? message.getUser().getAvatar() : null;
                if (imageLoader != null && url != null && !url.isEmpty()) {
                    imageLoader.loadImage(avatar, url);
                } else {
                    // With no loader or no avatar URL this stub keeps an empty grey circle, where
                    // ChatKit hides the avatar view.
                    avatar.setImageDrawable(null);
                }
            }
            time.setText(DateFormatter.format(message.getCreatedAt(), "HH:mm"));
            itemView.setOnClickListener(v -> {
                if (onMessageClickListener != null) {
                    onMessageClickListener.onMessageClick(message);
                }
            });
        }
    }
}
