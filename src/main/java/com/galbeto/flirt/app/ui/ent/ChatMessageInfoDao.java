/*
 * Maps ChatMessageInfo objects to rows of the CHAT_MESSAGE_INFO SQLite table for greenDAO, using
 * the database-assigned _id as the key. Properties fixes one ordinal per column, and that ordinal
 * is the column's place in createTable, its cursor offset in the read methods and, plus one, its
 * bind slot in bindValues. createTable and dropTable manage the schema. AbstractDao calls
 * bindValues when it writes, the readEntity methods when it loads, and updateKeyAfterInsert after
 * an insert so the entity takes its new row id.
 */
package com.galbeto.flirt.app.ui.ent;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_MESSAGE_INFO".
*/
public class ChatMessageInfoDao extends AbstractDao<ChatMessageInfo, Long> {

    public static final String TABLENAME = "CHAT_MESSAGE_INFO";

    /**
     * Properties of entity ChatMessageInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the key flag mark _id as the primary key, held as a nullable Long so an
         * unsaved entity can have no key yet.
         */
        public final static Property AutoincrementID = new Property(0, Long.class, "autoincrementID", true, "_id");
        /**
         * The ID column is separate from the _id key and carries a unique index, so a second row
         * with the same id fails on insert.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property IsMe = new Property(2, int.class, "isMe", false, "IS_ME");
        public final static Property Add_time = new Property(3, long.class, "add_time", false, "ADD_TIME");
        public final static Property Chat_id = new Property(4, int.class, "chat_id", false, "CHAT_ID");
        public final static Property Chat_type = new Property(5, int.class, "chat_type", false, "CHAT_TYPE");
        public final static Property Conversation_id = new Property(6, int.class, "conversation_id", false, "CONVERSATION_ID");
        public final static Property Duration = new Property(7, int.class, "duration", false, "DURATION");
        public final static Property Msg = new Property(8, String.class, "msg", false, "MSG");
        public final static Property To_cloud_id = new Property(9, String.class, "to_cloud_id", false, "TO_CLOUD_ID");
        public final static Property To_user_id = new Property(10, int.class, "to_user_id", false, "TO_USER_ID");
        public final static Property User_id = new Property(11, int.class, "user_id", false, "USER_ID");
        /**
         * Held as a boolean but stored as INTEGER 1 or 0, since SQLite has no boolean type.
         */
        public final static Property IsPlay = new Property(12, boolean.class, "isPlay", false, "IS_PLAY");
    }


    public ChatMessageInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is handed to the base class so the DAO works inside that session and its
     * identity scope.
     */
    public ChatMessageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS to both the table and the index statements, so a
        // repeated call does not throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoincrementID
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"IS_ME\" INTEGER NOT NULL ," + // 2: isMe
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 3: add_time
                "\"CHAT_ID\" INTEGER NOT NULL ," + // 4: chat_id
                "\"CHAT_TYPE\" INTEGER NOT NULL ," + // 5: chat_type
                "\"CONVERSATION_ID\" INTEGER NOT NULL ," + // 6: conversation_id
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"MSG\" TEXT," + // 8: msg
                "\"TO_CLOUD_ID\" TEXT," + // 9: to_cloud_id
                "\"TO_USER_ID\" INTEGER NOT NULL ," + // 10: to_user_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 11: user_id
                "\"IS_PLAY\" INTEGER NOT NULL );"); // 12: isPlay
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CHAT_MESSAGE_INFO_ID ON \"CHAT_MESSAGE_INFO\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessageInfo entity) {
        // Statements are reused between entities, so clearing stops an earlier entity's value from
        // staying in a slot this one skips; a skipped slot is written as NULL.
        stmt.clearBindings();
 
        Long autoincrementID = entity.getAutoincrementID();
        // A null key leaves slot 1 NULL, and SQLite then assigns the next AUTOINCREMENT value.
        if (autoincrementID != null) {
            stmt.bindLong(1, autoincrementID);
        }
        // Bind slots are 1-based, so each slot is the property ordinal plus one, for example
        // ordinal 8 (msg) goes to slot 9.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getIsMe());
        stmt.bindLong(4, entity.getAdd_time());
        stmt.bindLong(5, entity.getChat_id());
        stmt.bindLong(6, entity.getChat_type());
        stmt.bindLong(7, entity.getConversation_id());
        stmt.bindLong(8, entity.getDuration());
 
        String msg = entity.getMsg();
        // Null text is not bound, so after clearBindings it is stored as SQL NULL; the read
        // methods turn it back into null.
        if (msg != null) {
            stmt.bindString(9, msg);
        }
 
        String to_cloud_id = entity.getTo_cloud_id();
        if (to_cloud_id != null) {
            stmt.bindString(10, to_cloud_id);
        }
        stmt.bindLong(11, entity.getTo_user_id());
        stmt.bindLong(12, entity.getUser_id());
        // true is stored as 1 and false as 0.
        stmt.bindLong(13, entity.getIsPlay() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessageInfo entity) {
        stmt.clearBindings();
 
        Long autoincrementID = entity.getAutoincrementID();
        if (autoincrementID != null) {
            stmt.bindLong(1, autoincrementID);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getIsMe());
        stmt.bindLong(4, entity.getAdd_time());
        stmt.bindLong(5, entity.getChat_id());
        stmt.bindLong(6, entity.getChat_type());
        stmt.bindLong(7, entity.getConversation_id());
        stmt.bindLong(8, entity.getDuration());
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(9, msg);
        }
 
        String to_cloud_id = entity.getTo_cloud_id();
        if (to_cloud_id != null) {
            stmt.bindString(10, to_cloud_id);
        }
        stmt.bindLong(11, entity.getTo_user_id());
        stmt.bindLong(12, entity.getUser_id());
        stmt.bindLong(13, entity.getIsPlay() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, so an unsaved row has no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatMessageInfo readEntity(Cursor cursor, int offset) {
        ChatMessageInfo entity = new ChatMessageInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoincrementID
            cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2), // isMe
            cursor.getLong(offset + 3), // add_time
            cursor.getInt(offset + 4), // chat_id
            cursor.getInt(offset + 5), // chat_type
            cursor.getInt(offset + 6), // conversation_id
            cursor.getInt(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // msg
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // to_cloud_id
            cursor.getInt(offset + 10), // to_user_id
            cursor.getInt(offset + 11), // user_id
            cursor.getShort(offset + 12) != 0 // isPlay
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatMessageInfo entity, int offset) {
        entity.setAutoincrementID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setIsMe(cursor.getInt(offset + 2));
        entity.setAdd_time(cursor.getLong(offset + 3));
        entity.setChat_id(cursor.getInt(offset + 4));
        entity.setChat_type(cursor.getInt(offset + 5));
        entity.setConversation_id(cursor.getInt(offset + 6));
        entity.setDuration(cursor.getInt(offset + 7));
        entity.setMsg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTo_cloud_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTo_user_id(cursor.getInt(offset + 10));
        entity.setUser_id(cursor.getInt(offset + 11));
        entity.setIsPlay(cursor.getShort(offset + 12) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatMessageInfo entity, long rowId) {
        // Stores the new row id in the entity so later updates and deletes can find the row by its
        // key.
        entity.setAutoincrementID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatMessageInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getAutoincrementID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMessageInfo entity) {
        // Unlike getKey, this reads the entity without a null check, so the entity must not be
        // null.
        return entity.getAutoincrementID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because every column has a setter, which lets readEntity(Cursor, entity, offset)
        // refresh an existing object.
        return true;
    }
    
}
