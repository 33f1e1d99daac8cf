/*
 * Stores, reads and removes rows of one SQLite table, lego_realtime_event, whose columns are id,
 * data and status, through Room. The constructor builds an insert adapter, a delete adapter, an
 * update adapter and two shared statements once, and the suspend methods reuse them. Each suspend
 * method wraps its SQL in a Callable and hands it to CoroutinesRoom.execute, which runs it and
 * resumes the Continuation with the result. Writes run inside a database transaction that commits
 * only when the body finishes without throwing, and reads turn cursor rows into EventEntity
 * objects. Each method and each Callable first asks PatchProxy whether to return its result in
 * place of the body, and each Callable pairs NBSRunnableInspect preRunMethod and sufRunMethod
 * calls around its work.
 */
package com.ralsavex.module.lego.realtime.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every adapter and shared statement is bound to the RoomDatabase given to the constructor, so an
 * instance only ever works on that one database; all fields are final and set once.
 */
public final class EventDao_Impl implements EventDao {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class's own methods; every
     * anonymous class below declares its own field of the same name, which shadows this one inside
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Database that every adapter, shared statement and query here runs on, and on which each
     * write method begins and ends its transaction.
     */
    private final RoomDatabase __db;
    /**
     * Compiled INSERT OR REPLACE for one entity, used only by insert.
     */
    private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;
    /**
     * Compiled delete-by-id, used by deleteReported for one entity and by deleteBatchReported for
     * a list.
     */
    private final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;
    /**
     * Compiled full-row update keyed by id, used only by updateEventStatus.
     */
    private final EntityDeletionOrUpdateAdapter<EventEntity> __updateAdapterOfEventEntity;
    /**
     * Shared statement behind initState; it is acquired and released around each use so one
     * compiled statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfInitState;
    /**
     * Shared statement behind deleteAll, handled with the same acquire and release pattern as the
     * one above.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public EventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: createQuery supplies the SQL once and bind fills its three parameters
        // for each entity written.
        this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter(__db) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                // Placeholders follow the column order id, data, status. For an entity with id 0,
                // nullif(0, 0) yields NULL, so no id is supplied and the database picks one; any
                // other id, say 12, is written as 12, and OR REPLACE swaps out a row that already
                // has it.
                return "INSERT OR REPLACE INTO `lego_realtime_event` (`id`,`data`,`status`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                // When PatchProxy reports the call as supported, the typed bind below is skipped
                // and the statement keeps whatever binding the proxy made.
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 4209, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                bind(stmt, (EventEntity) value);
            }

            // Typed binding: parameter 1 takes the id, 2 the data and 3 the status, matching the
            // placeholders in createQuery.
            public void bind(SupportSQLiteStatement stmt, EventEntity value) {
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 4208, new Class[]{SupportSQLiteStatement.class, EventEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                stmt.bindLong(1, value.getId());
                // A null data value goes in as SQL NULL through bindNull rather than being handed
                // to bindString.
                if (value.getData() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getData());
                }
                // Same null handling for status, so a null status is stored as SQL NULL.
                if (value.getStatus() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStatus());
                }
            }
        };
        // Delete adapter: it matches rows only by id, so the data and status of the entity passed
        // in play no part.
        this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter(__db) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                // If no row has the bound id, the statement deletes nothing and raises no error.
                return "DELETE FROM `lego_realtime_event` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 4219, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                bind(stmt, (EventEntity) value);
            }

            // Only parameter 1 is bound, from getId; two entities with the same id delete the same
            // row.
            public void bind(SupportSQLiteStatement stmt, EventEntity value) {
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 4218, new Class[]{SupportSQLiteStatement.class, EventEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                stmt.bindLong(1, value.getId());
            }
        };
        // Update adapter: it rewrites every column of the row whose id matches the entity's id.
        this.__updateAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter(__db) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                // The id is bound twice, for SET and for WHERE. For an entity with id 7,
                // parameters 1 and 4 both become 7, so row 7 keeps its id and takes the new data
                // and status. OR REPLACE makes SQLite delete any other row that would clash with
                // the new values, rather than fail.
                return "UPDATE OR REPLACE `lego_realtime_event` SET `id` = ?,`data` = ?,`status` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 4221, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                bind(stmt, (EventEntity) value);
            }

            // Parameters 1 to 3 mirror the insert binding; parameter 4 is the WHERE key.
            public void bind(SupportSQLiteStatement stmt, EventEntity value) {
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 4220, new Class[]{SupportSQLiteStatement.class, EventEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The id written here must equal the id bound at parameter 4, which holds because
                // both come from the same getId call on one entity.
                stmt.bindLong(1, value.getId());
                if (value.getData() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getData());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStatus());
                }
                // WHERE key: if no row has this id, the update changes nothing and raises no
                // error.
                stmt.bindLong(4, value.getId());
            }
        };
        // Statement for initState, with one parameter that is bound afresh on each call.
        this.__preparedStmtOfInitState = new SharedSQLiteStatement(__db) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                // Only rows whose status equals -1 are changed; their status becomes the bound
                // value, and rows with any other status, including NULL, are left as they are.
                return "UPDATE lego_realtime_event SET status =? WHERE status=-1";
            }
        };
        // Statement for deleteAll; it has no parameters, so nothing is bound before it runs.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                // With no WHERE clause, every row in the table is removed.
                return "DELETE FROM lego_realtime_event";
            }
        };
    }

    /**
     * Room calls this to learn which type converters the DAO needs; the empty list means none.
     */
    public static List<Class<?>> getRequiredConverters() {
        // A supported PatchProxy result replaces the empty list.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4207, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return Collections.emptyList();
    }

    @Override
    public Object deleteReported(final EventEntity event, Continuation<? super Unit> continuation) {
        // A supported PatchProxy result is returned directly, and no database work is scheduled.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event, continuation}, this, changeQuickRedirect, false, 4200, new Class[]{EventEntity.class, Continuation.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The second argument, true, asks CoroutinesRoom to run the Callable as a transaction; the
        // Callable's own begin and end below nest inside it.
        return CoroutinesRoom.execute(__db, true, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Each Callable instance owns its own handler, and the transient modifier leaves it
            // out of Java serialization.
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Object call() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                // A supported proxy result skips doCall altogether, so none of the database work
                // happens on this path.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4225, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object proxyResult = proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                // doCall makes its own preRunMethod and sufRunMethod calls, so these nest inside
                // the pair opened in call().
                Unit unit = doCall();
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return unit;
            }

            // Typed body that call() delegates to.
            public Unit doCall() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4224, new Class[0], Unit.class);
                if (proxy.isSupported) {
                    Unit proxyResult = (Unit) proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                // setTransactionSuccessful comes after the delete, so an exception from handle
                // skips it and endTransaction in the finally block rolls the delete back.
                __db.beginTransaction();
                Unit unit;
                try {
                    // handle returns the number of rows deleted, which is not used; zero matching
                    // rows is not an error.
                    __deletionAdapterOfEventEntity.handle(event);
                    __db.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    // Always runs, even when handle throws, so the transaction opened above is
                    // never left open.
                    __db.endTransaction();
                }
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object deleteBatchReported(final List<EventEntity> events, Continuation<? super Unit> continuation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{events, continuation}, this, changeQuickRedirect, false, 4201, new Class[]{List.class, Continuation.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Run as a transaction, in the same way as deleteReported.
        return CoroutinesRoom.execute(__db, true, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Object call() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4227, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object proxyResult = proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                Unit unit = doCall();
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return unit;
            }

            // Typed body that call() delegates to.
            public Unit doCall() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4226, new Class[0], Unit.class);
                if (proxy.isSupported) {
                    Unit proxyResult = (Unit) proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                __db.beginTransaction();
                Unit unit;
                try {
                    // handleMultiple binds and runs the delete once for each list element in
                    // order; duplicate ids only delete their row once, and later matches change
                    // nothing.
                    __deletionAdapterOfEventEntity.handleMultiple(events);
                    __db.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object updateEventStatus(final EventEntity event, Continuation<? super Unit> continuation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event, continuation}, this, changeQuickRedirect, false, 4202, new Class[]{EventEntity.class, Continuation.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Run as a transaction, with the same suspend and result handling as the delete methods.
        return CoroutinesRoom.execute(__db, true, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Object call() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4229, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object proxyResult = proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                Unit unit = doCall();
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return unit;
            }

            // Typed body that call() delegates to.
            public Unit doCall() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4228, new Class[0], Unit.class);
                if (proxy.isSupported) {
                    Unit proxyResult = (Unit) proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                __db.beginTransaction();
                Unit unit;
                try {
                    // handle returns the count of rows updated, which is not used, so a missing
                    // row goes unnoticed by the caller.
                    __updateAdapterOfEventEntity.handle(event);
                    // Reached only if handle returned normally; otherwise the update is rolled
                    // back in the finally block.
                    __db.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object initState(final String status, Continuation<? super Unit> continuation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{status, continuation}, this, changeQuickRedirect, false, 4203, new Class[]{String.class, Continuation.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Run as a transaction; the Callable holds on to status, which is final for this reason.
        return CoroutinesRoom.execute(__db, true, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Object call() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4211, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object proxyResult = proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                Unit unit = doCall();
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return unit;
            }

            // Typed body that call() delegates to.
            public Unit doCall() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4210, new Class[0], Unit.class);
                if (proxy.isSupported) {
                    Unit proxyResult = (Unit) proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                // acquire hands out the shared compiled statement; it must be given back through
                // release, which the finally block below always does.
                SupportSQLiteStatement _stmt = __preparedStmtOfInitState.acquire();
                // Null is bound with bindNull rather than passed to bindString.
                if (status == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, status);
                }
                __db.beginTransaction();
                Unit unit;
                try {
                    // Returns the number of rows changed, which is not used; zero rows with status
                    // -1 is not an error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    // endTransaction runs before release, so the statement is handed back only
                    // after the transaction is closed, whether the update worked or threw.
                    __db.endTransaction();
                    __preparedStmtOfInitState.release(_stmt);
                }
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{continuation}, this, changeQuickRedirect, false, 4204, new Class[]{Continuation.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Run as a transaction, in the same way as the other write methods.
        return CoroutinesRoom.execute(__db, true, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Object call() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4213, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object proxyResult = proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                Unit unit = doCall();
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return unit;
            }

            // Typed body that call() delegates to.
            public Unit doCall() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4212, new Class[0], Unit.class);
                if (proxy.isSupported) {
                    Unit proxyResult = (Unit) proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                // No parameters to bind; the shared statement is acquired and then released in the
                // finally block.
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                Unit unit;
                try {
                    // The count of deleted rows is not used.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Release comes after endTransaction, on both the success and the failure
                    // path.
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object insert(final EventEntity event, Continuation<? super Long> continuation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event, continuation}, this, changeQuickRedirect, false, 4199, new Class[]{EventEntity.class, Continuation.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Run as a transaction; the boxed Long result travels back through the continuation.
        return CoroutinesRoom.execute(__db, true, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Object call() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4223, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object proxyResult = proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                // doCall returns the boxed row id, which is passed through unchanged.
                Long rowId = doCall();
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return rowId;
            }

            // Typed body that call() delegates to.
            public Long doCall() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4222, new Class[0], Long.class);
                if (proxy.isSupported) {
                    Long proxyResult = (Long) proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                __db.beginTransaction();
                Long _result;
                try {
                    // The id is read inside the try block, so a failed insert throws before
                    // _result is assigned and the transaction rolls back.
                    long _rowId = __insertionAdapterOfEventEntity.insertAndReturnId(event);
                    __db.setTransactionSuccessful();
                    // The primitive row id is boxed into the Long that the continuation receives.
                    _result = _rowId;
                } finally {
                    __db.endTransaction();
                }
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public Object loadBatch(Continuation<? super List<EventEntity>> continuation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{continuation}, this, changeQuickRedirect, false, 4205, new Class[]{Continuation.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Zero parameters are bound. With no ORDER BY, SQLite decides which matching rows fill the
        // 100-row limit when more than 100 match. Rows with a NULL status are never returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM lego_realtime_event WHERE status IN (2,1,3) LIMIT 100", 0);
        // Given to CoroutinesRoom.execute so that cancelling the calling coroutine can cancel the
        // running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction: this is a plain read.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Object call() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4215, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object proxyResult = proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                List<EventEntity> events = doCall();
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return events;
            }

            // Typed body that call() delegates to.
            public List<EventEntity> doCall() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4214, new Class[0], List.class);
                if (proxy.isSupported) {
                    List proxyResult = (List) proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                // false asks DBUtil not to copy the cursor, so rows are read straight from the
                // open cursor before it is closed below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                final List<EventEntity> _result;
                try {
                    // Column indexes are looked up by name once; a missing column throws here
                    // rather than giving bad data in the loop.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    // The list is sized to the row count up front, which is at most 100 because of
                    // the LIMIT.
                    _result = new ArrayList<EventEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final EventEntity _item;
                        final long _tmpId;
                        // id is read as a primitive long; data and status may be NULL and are
                        // checked first.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpData;
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmpData = null;
                        } else {
                            _tmpData = _cursor.getString(_cursorIndexOfData);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        // The constructor takes id, data and status in that order.
                        _item = new EventEntity(_tmpId,_tmpData,_tmpStatus);
                        _result.add(_item);
                    }
                } finally {
                    // Closing the cursor and releasing the query happen in finally, so both are
                    // done even if a getString or getLong call throws.
                    _cursor.close();
                    _statement.release();
                }
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public Object loadById(final long id, Continuation<? super EventEntity> continuation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id, continuation}, this, changeQuickRedirect, false, 4206, new Class[]{Long.TYPE, Continuation.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The query has one parameter, and the 1 passed to acquire sizes its argument slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM lego_realtime_event WHERE id = ?", 1);
        int _argIndex = 1;
        // The id is bound at index 1 before the Callable is built, so the Callable captures a
        // statement that is already complete.
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Read without a transaction, and with a cancellation signal tied to the calling
        // coroutine.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Object call() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4217, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object proxyResult = proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                EventEntity entity = doCall();
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return entity;
            }

            // Typed body that call() delegates to.
            public EventEntity doCall() throws Exception {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4216, new Class[0], EventEntity.class);
                if (proxy.isSupported) {
                    EventEntity proxyResult = (EventEntity) proxy.result;
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                    return proxyResult;
                }
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                final EventEntity _result;
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    // Only the first row is read; an empty result takes the else branch and yields
                    // null.
                    if(_cursor.moveToFirst()) {
                        final long _tmpId;
                        // Same column mapping as loadBatch: a primitive id, and data and status
                        // that may be null.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpData;
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmpData = null;
                        } else {
                            _tmpData = _cursor.getString(_cursorIndexOfData);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _result = new EventEntity(_tmpId,_tmpData,_tmpStatus);
                    } else {
                        _result = null;
                    }
                } finally {
                    // Runs whether or not a row was found, and also when mapping throws.
                    _cursor.close();
                    _statement.release();
                }
                NBSRunnableInspect endHandler = this.nbsHandler;
                if (endHandler != null) {
                    endHandler.sufRunMethod();
                }
                return _result;
            }
        }, continuation);
    }
}
