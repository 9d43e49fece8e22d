/*
 * Supplies the Room database object for the app's generation, template and credit data. It builds
 * the open helper whose delegate creates and drops tables, checks five table layouts when the file
 * is opened, and starts the invalidation tracker. It also hands out one DAO per data area, each
 * built on first use, and runs a batch of statements in one transaction in clearAllTables. Every
 * DAO is given this instance, so all of them share its open helper, its transactions and its
 * invalidation tracker. Schema checking happens each time the file is opened; onOpen then stores
 * the connection before any registered callback runs.
 */
package com.ai.photoart.fx.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ai.photoart.fx.StringDecoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room builds this class in place of the abstract GenerateHistoryDb; the overrides below supply
 * its DAOs, open helper, invalidation tracker and migration metadata.
 */
@SuppressWarnings({"deprecation"})
public final class GenerateHistoryDb_Impl extends GenerateHistoryDb {
  // Each DAO field starts null and is set at most once by its getter. Volatile lets other threads
  // see the fully built instance when they read it outside the lock.
  private volatile GenerateHistoryDao generateHistoryDao;

  private volatile CustomTemplateDao customTemplateDao;

  private volatile CustomGenerateDao customGenerateDao;

  private volatile CreditHistoryDao creditHistoryDao;

  private volatile GenerateTaskDao generateTaskDao;

  @Override
  public CreditHistoryDao getCreditHistoryDao() {
    // Fast path with no lock once the DAO exists, which is every call after the first.
    if (creditHistoryDao != null) {
      return creditHistoryDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // outer check and entering the block.
        if(creditHistoryDao == null) {
          // The DAO gets this database, so its queries use the shared open helper and take part in
          // this object's transactions.
          creditHistoryDao = new CreditHistoryDao_Impl(this);
        }
        return creditHistoryDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room's check throws when called on the main thread unless the builder allowed main-thread
    // queries, so callers must use a background thread.
    super.assertNotMainThread();
    // Opening the writable database here also creates or migrates the file first if it has not
    // been opened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses RoomDatabase's transaction methods rather than the raw connection's, so the
      // invalidation tracker is kept in step with the batch.
      super.beginTransaction();
      // The five statements run in this order. Any exception skips setTransactionSuccessful, and
      // endTransaction then rolls back all of them.
      _db.execSQL(StringDecoder.decode("", ""));
      _db.execSQL(StringDecoder.decode("", ""));
      _db.execSQL(StringDecoder.decode("", ""));
      _db.execSQL(StringDecoder.decode("", ""));
      _db.execSQL(StringDecoder.decode("", ""));
      // Marks the batch for commit. Without this call, endTransaction would discard every
      // statement above.
      super.setTransactionSuccessful();
    } finally {
      // Commits if the batch finished, otherwise rolls back. In either case the transaction is
      // closed before the steps below.
      super.endTransaction();
      // The cursor is closed at once without being read, so only running this query matters, not
      // its rows.
      _db.query(StringDecoder.decode("", "")).close();
      // Guard for the case where clearAllTables was called inside an outer transaction: the last
      // statement runs only when the connection is no longer in one.
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode("", ""));
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no shadow tables and no views are mapped onto the tracked tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The five strings after the maps are the names of the tracked tables, passed as Room's
    // varargs.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 4. If the file holds another version, Room's migration logic runs before
    // validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL(StringDecoder.decode("", ""));
        _db.execSQL(StringDecoder.decode("", ""));
        _db.execSQL(StringDecoder.decode("", ""));
        _db.execSQL(StringDecoder.decode("", ""));
        _db.execSQL(StringDecoder.decode("", ""));
        _db.execSQL(StringDecoder.decode("", ""));
        _db.execSQL(StringDecoder.decode("", ""));
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL(StringDecoder.decode("", ""));
        _db.execSQL(StringDecoder.decode("", ""));
        _db.execSQL(StringDecoder.decode("", ""));
        _db.execSQL(StringDecoder.decode("", ""));
        _db.execSQL(StringDecoder.decode("", ""));
        // mCallbacks is null when no callbacks were added to the builder, so each loop below is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Stores the connection before starting the tracker, so RoomDatabase code that reads
        // mDatabase sees the open connection.
        mDatabase = _db;
        // Sets up the tracker's state on this connection, which must be done before queries or
        // observers rely on change notifications.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, after the connection and tracker are ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Drops the FTS sync triggers before migrations, per Room's pre-migrate step, so
        // migrations can change tables freely.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Capacity 6 matches the six columns put below. The map is keyed by column name, so a
        // repeated name would replace the earlier entry.
        final HashMap<String, TableInfo.Column> _columnsGenerateHistoryEntry = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, type, not-null, primary key position, default value and
        // origin. Position 1 marks the single-column primary key; 0 means the column is not part
        // of it.
        _columnsGenerateHistoryEntry.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The other five columns of this table are nullable and outside the key, as the false and
        // 0 show.
        _columnsGenerateHistoryEntry.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenerateHistoryEntry.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenerateHistoryEntry.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenerateHistoryEntry.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenerateHistoryEntry.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indices are expected, so the file must have none on this table
        // for equals to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenerateHistoryEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenerateHistoryEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenerateHistoryEntry = new TableInfo(StringDecoder.decode("", ""), _columnsGenerateHistoryEntry, _foreignKeysGenerateHistoryEntry, _indicesGenerateHistoryEntry);
        // Reads the actual columns, keys and indices of the named table from the open file.
        final TableInfo _existingGenerateHistoryEntry = TableInfo.read(_db, StringDecoder.decode("", ""));
        // A difference in any column's name, type, nullability or key position fails the check,
        // and so does a missing table.
        if (!_infoGenerateHistoryEntry.equals(_existingGenerateHistoryEntry)) {
          // The failure message joins the expected layout and the layout found, each as a string.
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("", "") + _infoGenerateHistoryEntry + StringDecoder.decode("", "") + _existingGenerateHistoryEntry);
        }
        // 13 columns. The not-null ones are the key plus four more, those with true in the third
        // argument.
        final HashMap<String, TableInfo.Column> _columnsHomeStyleEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsHomeStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeStyleEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeStyleEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeStyleEntity = new TableInfo(StringDecoder.decode("", ""), _columnsHomeStyleEntity, _foreignKeysHomeStyleEntity, _indicesHomeStyleEntity);
        final TableInfo _existingHomeStyleEntity = TableInfo.read(_db, StringDecoder.decode("", ""));
        if (!_infoHomeStyleEntity.equals(_existingHomeStyleEntity)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("", "") + _infoHomeStyleEntity + StringDecoder.decode("", "") + _existingHomeStyleEntity);
        }
        // 14 columns: the key plus five more not-null columns, the rest nullable.
        final HashMap<String, TableInfo.Column> _columnsTemplateEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsTemplateEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplateEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplateEntity = new TableInfo(StringDecoder.decode("", ""), _columnsTemplateEntity, _foreignKeysTemplateEntity, _indicesTemplateEntity);
        final TableInfo _existingTemplateEntity = TableInfo.read(_db, StringDecoder.decode("", ""));
        if (!_infoTemplateEntity.equals(_existingTemplateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("", "") + _infoTemplateEntity + StringDecoder.decode("", "") + _existingTemplateEntity);
        }
        // Five columns, of which three, the key among them, are not null.
        final HashMap<String, TableInfo.Column> _columnsUserFavoriteStyleEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsUserFavoriteStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFavoriteStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFavoriteStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFavoriteStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFavoriteStyleEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFavoriteStyleEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserFavoriteStyleEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFavoriteStyleEntity = new TableInfo(StringDecoder.decode("", ""), _columnsUserFavoriteStyleEntity, _foreignKeysUserFavoriteStyleEntity, _indicesUserFavoriteStyleEntity);
        final TableInfo _existingUserFavoriteStyleEntity = TableInfo.read(_db, StringDecoder.decode("", ""));
        if (!_infoUserFavoriteStyleEntity.equals(_existingUserFavoriteStyleEntity)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("", "") + _infoUserFavoriteStyleEntity + StringDecoder.decode("", "") + _existingUserFavoriteStyleEntity);
        }
        // 14 columns: the key and four more not-null columns, with nine nullable ones between
        // them.
        final HashMap<String, TableInfo.Column> _columnsCreditHistoryEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsCreditHistoryEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditHistoryEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditHistoryEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditHistoryEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditHistoryEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditHistoryEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditHistoryEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditHistoryEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditHistoryEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditHistoryEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditHistoryEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditHistoryEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditHistoryEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditHistoryEntity.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreditHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCreditHistoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreditHistoryEntity = new TableInfo(StringDecoder.decode("", ""), _columnsCreditHistoryEntity, _foreignKeysCreditHistoryEntity, _indicesCreditHistoryEntity);
        final TableInfo _existingCreditHistoryEntity = TableInfo.read(_db, StringDecoder.decode("", ""));
        if (!_infoCreditHistoryEntity.equals(_existingCreditHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("", "") + _infoCreditHistoryEntity + StringDecoder.decode("", "") + _existingCreditHistoryEntity);
        }
        // Reached only when all five tables matched, so opening goes on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    // The file name comes from the builder configuration, and the callback above gets every
    // lifecycle event.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration makes the actual helper, so a builder that sets another
    // factory changes the SQLite layer without changes here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public CustomGenerateDao getCustomGenerateDao() {
    if (customGenerateDao != null) {
      return customGenerateDao;
    } else {
      synchronized(this) {
        if(customGenerateDao == null) {
          customGenerateDao = new GenerateRecordDao_Impl(this);
        }
        return customGenerateDao;
      }
    }
  }

  @Override
  public CustomTemplateDao getCustomTemplateDao() {
    if (customTemplateDao != null) {
      return customTemplateDao;
    } else {
      synchronized(this) {
        if(customTemplateDao == null) {
          customTemplateDao = new CustomTemplateRecordDaoImpl(this);
        }
        return customTemplateDao;
      }
    }
  }

  @Override
  public GenerateHistoryDao getGenerateHistoryDao() {
    if (generateHistoryDao != null) {
      return generateHistoryDao;
    } else {
      synchronized(this) {
        if(generateHistoryDao == null) {
          generateHistoryDao = new GenerateHistoryDaoImpl(this);
        }
        return generateHistoryDao;
      }
    }
  }

  @Override
  public GenerateTaskDao getGenerateTaskDao() {
    if (generateTaskDao != null) {
      return generateTaskDao;
    } else {
      synchronized(this) {
        if(generateTaskDao == null) {
          generateTaskDao = new GenerateTaskDao_Impl(this);
        }
        return generateTaskDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
      ) {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GenerateHistoryDao.class, GenerateHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CustomTemplateDao.class, CustomTemplateRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CustomGenerateDao.class, GenerateRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CreditHistoryDao.class, CreditHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GenerateTaskDao.class, GenerateTaskDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
