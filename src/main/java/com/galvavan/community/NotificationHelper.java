/*
 * Posts a high-priority notification for an incoming chat message on the chat_msg channel. Tapping
 * it opens ChatActivity with the sender passed as the ContactUser extra.
 */
package com.galvavan.community;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galvavan.community.Chat.ContactUser;
import com.galvavan.community.Message.ChatActivity;

public class NotificationHelper {
    public static void showChatNotification(Context context, ContactUser sender, String content) {
        int senderId = sender.id;
        // From API 33 on, posting needs the POST_NOTIFICATIONS grant; without it the method
        // returns and nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("ContactUser", sender);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The sender id is the request code, so each sender gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT swaps in the newest extras when one for that sender already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, senderId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "chat_msg")
                .setSmallIcon(R.drawable.ic_notification) // 确保此图标存在
                .setContentTitle(sender.name)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis());

        // Using the sender id as the notification id means a newer message from the same sender
        // replaces the previous notification.
        NotificationManagerCompat.from(context).notify(senderId, builder.build());
    }
}
