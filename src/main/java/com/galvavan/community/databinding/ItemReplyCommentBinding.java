/*
 * Wraps one inflated reply-comment row, whose root is a RelativeLayout, and holds typed references
 * to its twelve child views. Both inflate overloads load R.layout.item_reply_comment and hand the
 * root to bind. bind resolves each child by ID once and builds the instance through the private
 * constructor. Every field is final and set only there, so a binding stays tied to one view tree.
 * bind throws as soon as any required child is absent, so each public field is non-null.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.R;

/**
 * 楼中楼单次回复布局
 */
public final class ItemReplyCommentBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, exposed only through getRoot as its concrete
     * RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialCardView cardLevel;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final View replyGuideLine;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvIp;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvReplyTo;

    @NonNull
    public final TextView tvTime;

    /**
     * Only bind calls this, after every lookup has succeeded. Most parameters share the TextView
     * type, so a swapped argument would still compile and silently bind the wrong view.
     */
    private ItemReplyCommentBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialCardView cardLevel,
            @NonNull ShapeableImageView ivAvatar,
            @NonNull LinearLayout llBottom, @NonNull View replyGuideLine, @NonNull TextView tvContent,
            @NonNull TextView tvIp, @NonNull TextView tvLevel, @NonNull TextView tvLocation,
            @NonNull TextView tvName, @NonNull TextView tvReply, @NonNull TextView tvReplyTo,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.cardLevel = cardLevel;
        this.ivAvatar = ivAvatar;
        this.llBottom = llBottom;
        this.replyGuideLine = replyGuideLine;
        this.tvContent = tvContent;
        this.tvIp = tvIp;
        this.tvLevel = tvLevel;
        this.tvLocation = tvLocation;
        this.tvName = tvName;
        this.tvReply = tvReply;
        this.tvReplyTo = tvReplyTo;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_width and layout_height are not turned
        // into LayoutParams until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
        // from that parent without adding it yet. When attachToParent is true, parent must be
        // non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.item_reply_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReplyCommentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup assigns id before searching, so breaking out leaves id holding the first ID
        // not found. For example, if tvContent is absent, the four earlier lookups succeed, id
        // equals R.id.tvContent, and later views are never searched.
        missingId: {
            id = R.id.card_level;
            MaterialCardView cardLevel = ViewBindings.findChildViewById(rootView, id);
            if (cardLevel == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.replyGuideLine;
            View replyGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (replyGuideLine == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvIp;
            TextView tvIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) {
                break missingId;
            }

            // The IDs mix snake_case and camelCase, so tvLevel is found under R.id.tv_level and
            // cardLevel under R.id.card_level. The ID here must match the layout exactly.
            id = R.id.tv_level;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvReply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tvReplyTo;
            TextView tvReplyTo = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyTo == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a layout whose root is not a
            // RelativeLayout fails here with ClassCastException instead of the missing-view
            // message.
            return new ItemReplyCommentBinding((RelativeLayout) rootView, cardLevel, ivAvatar,
                    llBottom, replyGuideLine, tvContent, tvIp, tvLevel, tvLocation, tvName,
                    tvReply, tvReplyTo, tvTime);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the missing view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
