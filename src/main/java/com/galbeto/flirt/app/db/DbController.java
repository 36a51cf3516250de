package com.galbeto.flirt.app.db;

import android.content.Context;

import com.galbeto.flirt.app.ui.ent.ChatMessageInfo;
import com.galbeto.flirt.app.ui.ent.ChatMessageInfoDao;
import com.galbeto.flirt.app.ui.ent.DaoMaster;

import java.util.List;

/**
 * Stored chat messages (greenDAO).
 */
public class DbController {

    private static volatile DbController instance;
    private final Context appContext;
    private final ChatMessageInfoDao chatMessageInfoDao;

    private DbController(Context appContext) {
        this.appContext = appContext;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, "chat_message.db");
        chatMessageInfoDao = new DaoMaster(helper.getWritableDb()).newSession().getChatMessageInfoDao();
    }

    /**
     * Reopened when the application object is a new one (as between Robolectric tests).
     */
    public static DbController getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            synchronized (DbController.class) {
                if (instance == null || instance.appContext != app) {
                    instance = new DbController(app);
                }
            }
        }
        return instance;
    }

    /**
     * A message whose id is already stored (the same push received twice) replaces that row
     * instead of breaking the unique index on ID.
     */
    public long insert(ChatMessageInfo info) {
        return chatMessageInfoDao.insertOrReplace(info);
    }

    /**
     * One conversation's messages, oldest first.
     */
    public List<ChatMessageInfo> searchAll(int conversationId) {
        return chatMessageInfoDao.queryBuilder()
                .where(ChatMessageInfoDao.Properties.Conversation_id.eq(conversationId))
                .orderAsc(ChatMessageInfoDao.Properties.Add_time, ChatMessageInfoDao.Properties.AutoincrementID)
                .list();
    }
}
