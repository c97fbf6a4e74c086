package org.caltaria.amma.db;

import F.d_2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import r0.b_2;
import r0.k_2;

import schema.AmmaDBDelegate;

import app.store.ContentDao;

import u0.a_2;

import v0.h;

/**
 * Concrete database with one lazily built DAO, no auto-migrations and no converters required by
 * ContentDao.
 */
public final class AmmaDB_Impl extends AmmaDB {

    public volatile ContentDao ammaDao;

    @Override
    public final a_2 createOpenHelper(b_2 databaseConfiguration) {
        AmmaDBDelegate delegate = new AmmaDBDelegate(this);
        d_2 openHelper = new d_2();
        // Schema version 20
        openHelper.a = 20;
        openHelper.b = databaseConfiguration;
        openHelper.c = delegate;
        Context context = databaseConfiguration.a;
        Intrinsics.checkNotNullParameter(context, "context");
        // getClass() is called only for its effect: a null c throws NullPointerException here.
        databaseConfiguration.c.getClass();
        String name = databaseConfiguration.b;
        return new h(context, name, openHelper);
    }

    @Override
    public final k_2 createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new k_2(this, shadowTablesMap,
                viewTables, "EvlevanCatalogItem", "EvlevanVersesItem",
        "AmmaEvent", "AmmaPhoto", "AmmaFeed");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap converters = new HashMap();
        converters.put(ContentDao.class,
                Collections.emptyList());
        return converters;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        HashSet specs = new HashSet();
        return specs;
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        ArrayList autoMigrations = new ArrayList();
        return autoMigrations;
    }

    @Override
    public final ContentDao getAmmaDao() {
        if (this.ammaDao != null) {
            return this.ammaDao;
        }
        ContentDao dao;
        synchronized (this) {
            if (this.ammaDao == null) {
                this.ammaDao = new ContentDao(this);
            }
            dao = this.ammaDao;
        }

        return dao;
    }
}
