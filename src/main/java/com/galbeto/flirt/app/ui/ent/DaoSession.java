/*
 * Sets up the greenDAO session that owns the single ChatMessageInfoDao. It copies that DAO's
 * shared configuration, gives the copy this session's identity-scope type and registers the DAO
 * for ChatMessageInfo, so the session can reach it.
 */
package com.galbeto.flirt.app.ui.ent;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatMessageInfoDaoConfig;

    private final ChatMessageInfoDao chatMessageInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so the identity scope belongs to this session alone; daoConfigMap
        // must hold an entry for ChatMessageInfoDao or this line throws.
        chatMessageInfoDaoConfig = daoConfigMap.get(ChatMessageInfoDao.class).clone();
        chatMessageInfoDaoConfig.initIdentityScope(type);

        chatMessageInfoDao = new ChatMessageInfoDao(chatMessageInfoDaoConfig, this);

        registerDao(ChatMessageInfo.class, chatMessageInfoDao);
    }
    
    public void clear() {
        // Empties only this session's cached entities; database rows are left as they are.
        chatMessageInfoDaoConfig.clearIdentityScope();
    }

    public ChatMessageInfoDao getChatMessageInfoDao() {
        return chatMessageInfoDao;
    }

}
