/*
 * Presents one key of an ArrayBackedMap as a Map.Entry whose reads and writes go back to that map.
 * The key is fixed at construction. The cached index is checked and re-resolved by updateIndex
 * before each array access. When the map returns a non-null delegate, every get and set goes
 * through the delegate instead of the arrays.
 */
package app.model;

import java.util.Map;

public final class IndexedMapEntry extends AbstractMapEntry {
        public final ArrayBackedMap backingMap;
        public final Object key;
        /**
         * Cached position of key in the map's keys and values arrays; -1 is handled as the key
         * being absent.
         */
        public int index;

        public IndexedMapEntry(ArrayBackedMap map, int index) {
            this.backingMap = map;
            Object[] keys = map.keys;
            // getClass() is called only to force a NullPointerException when the keys array is
            // null.
            keys.getClass();
            this.key = keys[index];
            this.index = index;
        }

        // Re-resolves the index when the backing map has changed since it was cached.
        public final void updateIndex() {
            int i = this.index;
            // The conditions are ordered so that keys[index] is read only when index is neither -1
            // nor past size(). For example, a cached index of 2 is kept only while keys[2] still
            // equals the key.
            if (i == -1 || i >= this.backingMap.size() || !MultimapUtil.equal(this.key, this.backingMap.keys[this.index])) {
                this.index = this.backingMap.indexOf(this.key);
            }
        }

        @Override
        public final Object getKey() {
            return this.key;
        }

        @Override // java.util.Map.Entry
        public final Object getValue() {
            Map<Object, Object> mapDelegate = this.backingMap.delegate();
            if (mapDelegate != null) {
                return mapDelegate.get(this.key);
            }
            updateIndex();
            int i = this.index;
            if (i == -1) {
                return null;
            }
            Object[] values = this.backingMap.values;
            values.getClass();
            return values[i];
        }

        @Override // java.util.Map.Entry
        public final Object setValue(Object value) {
            Map<Object, Object> mapDelegate = this.backingMap.delegate();
            if (mapDelegate != null) {
                return mapDelegate.put(this.key, value);
            }
            updateIndex();
            int i = this.index;
            // When the key is no longer found, the value is added back as a new mapping and null
            // is returned in place of a previous value.
            if (i == -1) {
                this.backingMap.put(this.key, value);
                return null;
            }
            Object[] values = this.backingMap.values;
            values.getClass();
            Object previous = values[i];
            ArrayBackedMap arrayBackedMap = this.backingMap;
            int i2 = this.index;
            Object[] currentValues = arrayBackedMap.values;
            currentValues.getClass();
            currentValues[i2] = value;
            return previous;
        }
    }
