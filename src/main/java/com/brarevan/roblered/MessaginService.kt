package com.brarevan.roblered

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.view.NotificationActivity

class MessaginService : FirebaseMessagingService(){

    companion object {
        private val TAG = "MyFirebaseMsgService"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Log.d(TAG, "remotedata: " + remoteMessage.notification?.title)

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)

            if (/* Check if data needs to be processed by long running job */ needsToBeScheduled()) {
                // Long-running work is handed to WorkManager.
                scheduleJob()
            } else {
                handleNow()

            }

        }
        // The notification part is handled whether or not a data payload was present, so one
        // message can both schedule work and show an alert.
        val notification = remoteMessage!!.notification
        if(notification!=null){
            val notifManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // A missing title or body is shown as empty text.
            showNotification(
                    notification.title ?: "",
                    notification.body ?: "",this)
            Log.d(TAG, "Message Notification Body: " + notification.body)

        }
    }


     fun showNotification(title: String, body: String, context: Context) {
          val intent = Intent(context, NotificationActivity::class.java).apply {
            action = "com.brarevan.roblered.ACTION_NOTIFICATION" // Define una acción personalizada si es necesario
              putExtra("fragmentToLoad", "NotificationFragment")
            // NEW_TASK is required because a Service context starts the activity; CLEAR_TASK makes
            // the tap open a fresh task rather than resume the old stack.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // Request code 0 with no update flag means a later notification's extras may reuse the
        // first PendingIntent.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        // The channel id must name a channel that already exists, or on Android 8 and later the
        // notification is not shown.
        val builder = NotificationCompat.Builder(context, Constants.instance.channel)
            .setSmallIcon(R.drawable.ic_icon_messaging)
            .setContentTitle(title)
            .setContentText(body)
            .setColor(Color.YELLOW)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A fixed id of 1 makes each new notification replace the previous one instead of
        // stacking.
        notificationManager.notify(1, builder.build())
    }


    /**
     * Schedule a job using WorkManager.
     */
    private fun scheduleJob() {

        val work = OneTimeWorkRequest.Builder(MyWorker::class.java)
            .build()
        // The worker's doWork returns success without touching the payload, so this enqueue only
        // records that data arrived.
        WorkManager.getInstance(this).beginWith(work).enqueue()
    }

    /**
     * Handles the data payload right away; currently it only logs.
     */
    private fun handleNow() {
        Log.d(TAG, "Se realizó la tarea")
    }


//================================ Manejo de Token ===================================
    override fun onNewToken(token: String) {

        super.onNewToken(token)
        Log.d(TAG, "token: " + token)
        Log.d(TAG, "Refreshed token: $token")

        val refreshedToken = token

        val token_nameList = "roblered"
        val prefs = applicationContext.getSharedPreferences(token_nameList, Context.MODE_PRIVATE)

        sendRegistrationToServer(refreshedToken)
    }

    private fun sendRegistrationToServer(token: String?) {
        Log.d(TAG, "Refreshed token: $token")

        if (token != null) {
            // The token is only kept in the shared Constants instance; nothing here sends it to a
            // server.
            Constants.getInstance().setTokenFCM(token)
        }

    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }


    /**
     * Determines whether the data must be scheduled as it may have be dropped.
     */
    private fun needsToBeScheduled(): Boolean {
        // Data messages are always handed to WorkManager.
        return true
    }

    class MyWorker(appContext: Context, workerParams: WorkerParameters)
        : Worker(appContext, workerParams) {
        override fun doWork(): Result {

            // Indicate whether the work finished successfully with the Result
            return Result.success()
        }

    }

}
