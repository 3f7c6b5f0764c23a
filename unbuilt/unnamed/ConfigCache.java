/*
 * Sized cache with two behaviours, picked by which constructor ran. Variant 1, built from a
 * ConfigManager with capacity 20, fills a miss by loading stored bytes for an app id, parsing them
 * into the manager's configs and returning the stored entry. Variant 0, built from a StorageInfo,
 * weighs entries by their own size and hands each removed entry's image, extras and size to a
 * MemoryCacheStore.
 */
package unnamed;

import coil.memory.MemoryCache$Key;

import com.google.android.gms.internal.measurement.zzc;

public final class ConfigCache extends SizedCache {
   public final int variant;
   public final Object target;

   public ConfigCache(ConfigManager manager) {
      super(20);
      this.variant = 1;
      this.target = manager;
   }

   @Override
   public Object create(Object key) {
      switch (this.variant) {
         case 1: {
            String appId = (String)key;
            // Rejects an empty app id before the manager is initialized; the check is repeated
            // once initialization has run.
            Checks.notEmpty(appId);
            ConfigManager manager = (ConfigManager)this.target;
            manager.ensureInitialized();
            Checks.notEmpty(appId);
            ConfigStorage store = manager.storage.store;
            Guards.checkRegistered(store);
            InferenceMetricsLogger entry = store.getEntry(appId);
            zzc config;
            // With no stored entry, create returns null for this app id.
            if (entry == null) {
               config = null;
            } else {
               MeasurementLogger logger = ((MeasurementHub)manager.hub).logger;
               MeasurementHub.checkInitialized(logger);
               logger.verbose.log(appId, "Populate EES config from database on cache miss. appId");
               manager.putConfig(appId, manager.parseConfig(appId, (byte[])entry.data));
               // Reads the value back from the configs snapshot rather than from the parse result,
               // so it returns whatever putConfig stored.
               config = (zzc)manager.configs.snapshot().get(appId);
            }
            return config;
         }
         default:
            return super.create(key);
      }
   }

   @Override
   public void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
      switch (this.variant) {
         case 0: {
            CacheValue value = (CacheValue)oldValue;
            ((MemoryCacheStore)((StorageInfo)this.target).target).store((MemoryCache$Key)key, value.image, value.extras, value.size);
            return;
         }
         default:
            super.entryRemoved(evicted, key, oldValue, newValue);
            return;
      }
   }

   @Override
   public int sizeOf(Object key, Object value) {
      switch (this.variant) {
         case 0:
            // Variant 0 weighs each entry by its recorded size; other variants defer to the base
            // class.
            return ((CacheValue)value).size;
         default:
            return super.sizeOf(key, value);
      }
   }

   public ConfigCache(int maxSize, StorageInfo info) {
      super(maxSize);
      this.variant = 0;
      this.target = info;
   }
}
