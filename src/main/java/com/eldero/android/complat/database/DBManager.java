/*
 * Thin base over greenDAO. Each method asks getAbstractDao() anew and forwards to it, so the
 * subclass decides which table and session back it. The InTx methods run the whole list in one
 * transaction.
 */
package com.eldero.android.complat.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Table access on a greenDAO dao that the subclass gives.
 */
public abstract class DBManager<M, K> {

    public abstract AbstractDao<M, K> getAbstractDao();

    public QueryBuilder<M> queryBuilder() {
        return getAbstractDao().queryBuilder();
    }

    public List<M> loadAll() {
        return getAbstractDao().loadAll();
    }

    public void insertInTx(List<M> list) {
        getAbstractDao().insertInTx(list);
    }

    /**
     * Replaces the row with the same key, or inserts it when there is none.
     */
    public void insertOrReplace(M entity) {
        getAbstractDao().insertOrReplace(entity);
    }

    public void insertOrReplaceInTx(List<M> list) {
        getAbstractDao().insertOrReplaceInTx(list);
    }

    public void update(M entity) {
        getAbstractDao().update(entity);
    }

    @SafeVarargs
    public final void updateInTx(M... entities) {
        getAbstractDao().updateInTx(entities);
    }

    public void updateInTx(List<M> list) {
        getAbstractDao().updateInTx(list);
    }

    public void deleteByKey(K key) {
        getAbstractDao().deleteByKey(key);
    }

    public void deleteAll() {
        getAbstractDao().deleteAll();
    }
}
