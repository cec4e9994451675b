/*
 * Notification list for interactions: each row shows an InteracitonMess's avatar and name, with a
 * fixed sentence chosen from its action code. The codes are like, pay_attention, addfriend and
 * view, and any other code shows no sentence. submitList replaces the whole list and redraws every
 * row. The constructor stores a ContactAdapter listener, but rows are bound without click
 * handling.
 */
package com.galvavan.community.Adaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.Interaction.InteracitonMess;
import com.galvavan.community.R;

import java.util.ArrayList;
import java.util.List;

public class InteractionMessAdapter extends RecyclerView.Adapter<InteractionMessAdapter.VH> {

    private List<InteracitonMess> data = new ArrayList<>();
    private ContactAdapter.OnItemClickListener listener;

    public InteractionMessAdapter(ContactAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void submitList(List<InteracitonMess> list) {
        // Null becomes an empty list, so the row count is 0. A non-null list is kept by reference.
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_interaction, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        InteracitonMess mess = data.get(position);
        holder.name.setText(mess.name);
        // Loads the avatar into the row's image view, and the request follows the row's view
        // lifecycle.
        Glide.with(holder.itemView).load(mess.avatar).into(holder.avatar);
        // Codes are compared with equals on the constant, so a null action matches none. Any other
        // action clears the text, so a recycled view shows none of another notice's text.
        if("like".equals(mess.action)){
            // like: the sender liked the user's post.
            holder.content.setText("点赞了你的帖子");
        }else if("pay_attention".equals(mess.action)){
            // pay_attention: the sender followed the user.
            holder.content.setText("关注了你");
        }else if("addfriend".equals(mess.action)){
            // addfriend: the two users are now friends.
            holder.content.setText("你们成为了好友");
        }else if("view".equals(mess.action)){
            // view: the sender visited the user's home page.
            holder.content.setText("访问了你的主页");
        }else{
            holder.content.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class VH extends RecyclerView.ViewHolder {

        ShapeableImageView avatar;
        TextView name;
        TextView content;

        VH(View v) {
            super(v);
            avatar = v.findViewById(R.id.si_avatar);
            name = v.findViewById(R.id.tv_name);
            // The sentence goes into the view with id tv_Desc, under the name.
            content = v.findViewById(R.id.tv_Desc);

        }
    }
}
