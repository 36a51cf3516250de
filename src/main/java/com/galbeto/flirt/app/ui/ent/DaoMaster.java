/*
 * Serves as the entry point to the greenDAO database that holds the chat message table. The
 * constructor registers ChatMessageInfoDao, so its config is in daoConfigMap, and each newSession
 * call builds a DaoSession over the same database and configs. DevOpenHelper opens the database
 * file at SCHEMA_VERSION; it creates the table on first open and, on an upgrade, drops it and
 * builds it again.
 */
package com.galbeto.flirt.app.ui.ent;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes an existing database go through DevOpenHelper.onUpgrade, which
     * drops the table.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration puts the DAO's config into daoConfigMap, which every session built below
        // receives.
        registerDaoClass(ChatMessageInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With IdentityScopeType.Session, loading the same row twice within one session returns
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers pick another identity scope, for example one where each load returns a
        // fresh object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; an upgrade drops and recreates them (stored messages are
     * lost).
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false means ifNotExists is off, so this expects the table not to exist yet, as it
            // cannot on first creation.
            ChatMessageInfoDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // true makes the drop succeed even when the table is missing. Dropping must come
            // before onCreate, because creation runs without ifNotExists.
            ChatMessageInfoDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
