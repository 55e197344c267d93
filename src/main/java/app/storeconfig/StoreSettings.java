package app.storeconfig;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class StoreSettings extends GeneratedMessageLite<StoreSettings, StoreSettings.StoreSettingsBuilder> implements MessageLiteOrBuilder {
    public static final int BACKENDBASEURL_FIELD_NUMBER = 15;
    public static final int BASKETPROGRESSBARENABLED_FIELD_NUMBER = 4;
    public static final int DEVELOPERSETTINGSENABLED_FIELD_NUMBER = 1;
    public static final int DISTANCETOSTORE_FIELD_NUMBER = 8;
    public static final int GEOFENCINGENABLED_FIELD_NUMBER = 11;
    public static final int GEOFENCINGUPDATEINTERVAL_FIELD_NUMBER = 12;
    public static final int HOMEDELIVERY_FIELD_NUMBER = 2;
    public static final int LOCATIONVERIFICATION_FIELD_NUMBER = 6;
    private static volatile Parser<StoreSettings> PARSER;
    public static final int PERIODOFVALIDITY_FIELD_NUMBER = 9;
    public static final int ALNETO_FIELD_NUMBER = 14;
    public static final int SHOWCATEGORYINPRODUCTDETAILS_FIELD_NUMBER = 7;
    public static final int STOCKINFORMATION_FIELD_NUMBER = 13;
    public static final int STOREOVERRIDES_FIELD_NUMBER = 10;
    public static final int STUDENTDISCOUNTENABLED_FIELD_NUMBER = 5;
    public static final int WISHLISTENABLED_FIELD_NUMBER = 3;
    private boolean basketProgressBarEnabled_;
    private boolean developerSettingsEnabled_;
    private float distanceToStore_;
    private boolean geofencingEnabled_;
    private long geofencingUpdateInterval_;
    private boolean homeDelivery_;
    private boolean locationVerification_;
    private long periodOfValidity_;
    private boolean alneTo_;
    private boolean showCategoryInProductDetails_;
    private boolean stockInformation_;
    private boolean studentDiscountEnabled_;
    private boolean wishlistEnabled_;
    private Internal.ProtobufList<StoreOverride> storeOverrides_ = emptyProtobufList();

    private String backendBaseUrl_ = "";
    private static final StoreSettings DEFAULT_INSTANCE = new StoreSettings();

    public static final class StoreOverride extends GeneratedMessageLite<StoreOverride, StoreOverride.StoreOverrideBuilder> implements MessageLiteOrBuilder {
        public static final int BOPIS_FIELD_NUMBER = 5;
        public static final int BOSS_FIELD_NUMBER = 6;
        public static final int LATITUDE_FIELD_NUMBER = 3;
        public static final int LONGITUDE_FIELD_NUMBER = 4;
        private static volatile Parser<StoreOverride> PARSER;
        public static final int STOREID_FIELD_NUMBER = 1;
        public static final int STORENAME_FIELD_NUMBER = 2;
        private boolean bopis_;
        private boolean boss_;
        private double latitude_;
        private double longitude_;
        private String storeId_ = "";
        private String storeName_ = "";
        private static final StoreOverride DEFAULT_INSTANCE = new StoreOverride();

        public static final class StoreOverrideBuilder extends GeneratedMessageLite.Builder<StoreOverride, StoreOverrideBuilder> implements MessageLiteOrBuilder {
            public StoreOverrideBuilder() {
                super(StoreOverride.defaultInstance());
            }

            public String getStoreId() { return instance.getStoreId(); }
            public StoreOverrideBuilder setStoreId(String value) { copyOnWrite(); StoreOverride.setStoreId(instance, value); return this; }
            public String getStoreName() { return instance.getStoreName(); }
            public StoreOverrideBuilder setStoreName(String value) { copyOnWrite(); StoreOverride.setStoreName(instance, value); return this; }
            public double getLatitude() { return instance.getLatitude(); }
            public StoreOverrideBuilder setLatitude(double value) { copyOnWrite(); StoreOverride.setLatitude(instance, value); return this; }
            public double getLongitude() { return instance.getLongitude(); }
            public StoreOverrideBuilder setLongitude(double value) { copyOnWrite(); StoreOverride.setLongitude(instance, value); return this; }
            public boolean getBopis() { return instance.isBopis(); }
            public StoreOverrideBuilder setBopis(boolean value) { copyOnWrite(); StoreOverride.setBopis(instance, value); return this; }
            public boolean getBoss() { return instance.isBoss(); }
            public StoreOverrideBuilder setBoss(boolean value) { copyOnWrite(); StoreOverride.setBoss(instance, value); return this; }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(StoreOverride.class, DEFAULT_INSTANCE);
        }

        public static StoreOverrideBuilder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static void setBopis(StoreOverride obj, boolean value) {
            obj.bopis_ = value;
        }

        public static void setBoss(StoreOverride obj, boolean value) {
            obj.boss_ = value;
        }

        public static void setLatitude(StoreOverride obj, double value) {
            obj.latitude_ = value;
        }

        public static void setLongitude(StoreOverride obj, double value) {
            obj.longitude_ = value;
        }

        public static void setStoreId(StoreOverride obj, String value) {
            obj.storeId_ = value;
        }

        public static void setStoreName(StoreOverride obj, String value) {
            obj.storeName_ = value;
        }

        public final boolean isBoss() {
            return this.boss_;
        }

        public final double getLatitude() {
            return this.latitude_;
        }

        public final double getLongitude() {
            return this.longitude_;
        }

        public final String getStoreId() {
            return this.storeId_;
        }

        public final String getStoreName() {
            return this.storeName_;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<StoreOverride> parser = PARSER;
                    Parser<StoreOverride> result = parser;
                    if (parser == null) {
                        synchronized (StoreOverride.class) {
                            Parser<StoreOverride> current = PARSER;
                            result = current;
                            if (current == null) {
                                result = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = result;
                            }
                        }
                    }
                    return result;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0000\u0004\u0000\u0005\u0007\u0006\u0007", new Object[]{"storeId_", "storeName_", "latitude_", "longitude_", "bopis_", "boss_"});
                case NEW_MUTABLE_INSTANCE:
                    return new StoreOverride();
                case NEW_BUILDER:
                    return new StoreOverrideBuilder();
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public final boolean isBopis() {
            return this.bopis_;
        }

        public static StoreOverride defaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class StoreSettingsBuilder extends GeneratedMessageLite.Builder<StoreSettings, StoreSettingsBuilder> implements MessageLiteOrBuilder {
        public StoreSettingsBuilder() {
            super(StoreSettings.defaultInstance());
        }

        public boolean getDeveloperSettingsEnabled() { return instance.isDeveloperSettingsEnabled(); }
        public StoreSettingsBuilder setDeveloperSettingsEnabled(boolean value) { copyOnWrite(); StoreSettings.setDeveloperSettingsEnabled(instance, value); return this; }
        public boolean getHomeDelivery() { return instance.isHomeDelivery(); }
        public StoreSettingsBuilder setHomeDelivery(boolean value) { copyOnWrite(); StoreSettings.setHomeDelivery(instance, value); return this; }
        public boolean getWishlistEnabled() { return instance.isWishlistEnabled(); }
        public StoreSettingsBuilder setWishlistEnabled(boolean value) { copyOnWrite(); StoreSettings.setWishlistEnabled(instance, value); return this; }
        public boolean getBasketProgressBarEnabled() { return instance.isBasketProgressBarEnabled(); }
        public StoreSettingsBuilder setBasketProgressBarEnabled(boolean value) { copyOnWrite(); StoreSettings.setBasketProgressBarEnabled(instance, value); return this; }
        public boolean getStudentDiscountEnabled() { return instance.isStudentDiscountEnabled(); }
        public StoreSettingsBuilder setStudentDiscountEnabled(boolean value) { copyOnWrite(); StoreSettings.setStudentDiscountEnabled(instance, value); return this; }
        public boolean getStockInformation() { return instance.isStockInformation(); }
        public StoreSettingsBuilder setStockInformation(boolean value) { copyOnWrite(); StoreSettings.setStockInformation(instance, value); return this; }
        public boolean getLocationVerification() { return instance.isLocationVerification(); }
        public StoreSettingsBuilder setLocationVerification(boolean value) { copyOnWrite(); StoreSettings.setLocationVerification(instance, value); return this; }
        public boolean getShowCategoryInProductDetails() { return instance.isShowCategoryInProductDetails(); }
        public StoreSettingsBuilder setShowCategoryInProductDetails(boolean value) { copyOnWrite(); StoreSettings.setShowCategoryInProductDetails(instance, value); return this; }
        public float getDistanceToStore() { return instance.getDistanceToStore(); }
        public StoreSettingsBuilder setDistanceToStore(float value) { copyOnWrite(); StoreSettings.setDistanceToStore(instance, value); return this; }
        public long getPeriodOfValidity() { return instance.getPeriodOfValidity(); }
        public StoreSettingsBuilder setPeriodOfValidity(long value) { copyOnWrite(); StoreSettings.setPeriodOfValidity(instance, value); return this; }
        public boolean getGeofencingEnabled() { return instance.isGeofencingEnabled(); }
        public StoreSettingsBuilder setGeofencingEnabled(boolean value) { copyOnWrite(); StoreSettings.setGeofencingEnabled(instance, value); return this; }
        public long getGeofencingUpdateInterval() { return instance.getGeofencingUpdateInterval(); }
        public StoreSettingsBuilder setGeofencingUpdateInterval(long value) { copyOnWrite(); StoreSettings.setGeofencingUpdateInterval(instance, value); return this; }
        public boolean getAlneTo() { return instance.isAlneTo(); }
        public StoreSettingsBuilder setAlneTo(boolean value) { copyOnWrite(); StoreSettings.setAlneTo(instance, value); return this; }
        public String getBackendBaseUrl() { return instance.getBackendBaseUrl(); }
        public StoreSettingsBuilder setBackendBaseUrl(String value) { copyOnWrite(); StoreSettings.setBackendBaseUrl(instance, value); return this; }
        public StoreSettingsBuilder addAllStoreOverrides(List<StoreOverride> values) { copyOnWrite(); StoreSettings.addAllStoreOverrides(instance, new ArrayList<>(values)); return this; }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(StoreSettings.class, DEFAULT_INSTANCE);
    }

    public static StoreSettingsBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static void setDeveloperSettingsEnabled(StoreSettings obj, boolean value) {
        obj.developerSettingsEnabled_ = value;
    }

    public static void setHomeDelivery(StoreSettings obj, boolean value) {
        obj.homeDelivery_ = value;
    }

    public static void setWishlistEnabled(StoreSettings obj, boolean value) {
        obj.wishlistEnabled_ = value;
    }

    public static void setBasketProgressBarEnabled(StoreSettings obj, boolean value) {
        obj.basketProgressBarEnabled_ = value;
    }

    public static void setStudentDiscountEnabled(StoreSettings obj, boolean value) {
        obj.studentDiscountEnabled_ = value;
    }

    public static void setLocationVerification(StoreSettings obj, boolean value) {
        obj.locationVerification_ = value;
    }

    public static void setShowCategoryInProductDetails(StoreSettings obj, boolean value) {
        obj.showCategoryInProductDetails_ = value;
    }

    public static void setDistanceToStore(StoreSettings obj, float value) {
        obj.distanceToStore_ = value;
    }

    public static void setPeriodOfValidity(StoreSettings obj, long value) {
        obj.periodOfValidity_ = value;
    }

    public static void addAllStoreOverrides(StoreSettings obj, ArrayList list) {
        Internal.ProtobufList<StoreOverride> overrides = obj.storeOverrides_;
        if (!overrides.isModifiable()) {
            int size = overrides.size();
            obj.storeOverrides_ = overrides.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
        }
        List storeOverrides = obj.storeOverrides_;
        if (list instanceof LazyStringList) {
            List elements = ((LazyStringList) list).getUnderlyingElements();
            LazyStringList stringList = (LazyStringList) storeOverrides;
            int size = storeOverrides.size();
            for (Object element : elements) {
                if (element == null) {
                    String message = new StringBuilder("Element at index ").append(stringList.size() - size).append(" is null.")
                            .toString();
                    int index = stringList.size();
                    while (--index >= size) {
                        stringList.remove(index);
                    }
                    throw new NullPointerException(message);
                }
                if (element instanceof ByteString) {
                    stringList.add((ByteString) element);
                    continue;
                }
                stringList.add((String) element);
            }
        } else if (list instanceof Internal.ProtobufList) {
            storeOverrides.addAll(list);
        } else {
            if (storeOverrides instanceof ArrayList) {
                ArrayList arrayList = (ArrayList) storeOverrides;
                int size = storeOverrides.size();
                arrayList.ensureCapacity(list.size() + size);
            }
            int size = storeOverrides.size();
            for (Object element : list) {
                if (element == null) {
                    String message = new StringBuilder("Element at index ").append(storeOverrides.size() - size)
                            .append(" is null.").toString();
                    int index = storeOverrides.size();
                    while (--index >= size) {
                        storeOverrides.remove(index);
                    }
                    throw new NullPointerException(message);
                }
                storeOverrides.add(element);
            }
        }
    }

    public static void setGeofencingEnabled(StoreSettings obj, boolean value) {
        obj.geofencingEnabled_ = value;
    }

    public static void setGeofencingUpdateInterval(StoreSettings obj, long value) {
        obj.geofencingUpdateInterval_ = value;
    }

    public static void setStockInformation(StoreSettings obj, boolean value) {
        obj.stockInformation_ = value;
    }

    public static void setAlneTo(StoreSettings obj, boolean value) {
        obj.alneTo_ = value;
    }

    public static void setBackendBaseUrl(StoreSettings obj, String value) {
        obj.backendBaseUrl_ = value;
    }

    public final String getBackendBaseUrl() {
        return this.backendBaseUrl_;
    }

    public final boolean isBasketProgressBarEnabled() {
        return this.basketProgressBarEnabled_;
    }

    public final boolean isDeveloperSettingsEnabled() {
        return this.developerSettingsEnabled_;
    }

    public final float getDistanceToStore() {
        return this.distanceToStore_;
    }

    public final boolean isGeofencingEnabled() {
        return this.geofencingEnabled_;
    }

    public final long getGeofencingUpdateInterval() {
        return this.geofencingUpdateInterval_;
    }

    public final boolean isHomeDelivery() {
        return this.homeDelivery_;
    }

    public final boolean isLocationVerification() {
        return this.locationVerification_;
    }

    public final long getPeriodOfValidity() {
        return this.periodOfValidity_;
    }

    public final boolean isAlneTo() {
        return this.alneTo_;
    }

    public final boolean isShowCategoryInProductDetails() {
        return this.showCategoryInProductDetails_;
    }

    public final boolean isStockInformation() {
        return this.stockInformation_;
    }

    public final List<StoreOverride> getStoreOverridesList() {
        return this.storeOverrides_;
    }

    public final boolean isStudentDiscountEnabled() {
        return this.studentDiscountEnabled_;
    }

    public final boolean isWishlistEnabled() {
        return this.wishlistEnabled_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<StoreSettings> parser = PARSER;
                Parser<StoreSettings> result = parser;
                if (parser == null) {
                    synchronized (StoreSettings.class) {
                        Parser<StoreSettings> current = PARSER;
                        result = current;
                        if (current == null) {
                            result = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = result;
                        }
                    }
                }
                return result;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000f\u0000\u0000\u0001\u000f\u000f\u0000\u0001\u0000\u0001\u0007\u0002\u0007\u0003\u0007\u0004\u0007\u0005\u0007\u0006\u0007\u0007\u0007\b\u0001\t\u0002\n\u001b\u000b\u0007\f\u0002\r\u0007\u000e\u0007\u000f\u0208", new Object[]{"developerSettingsEnabled_", "homeDelivery_", "wishlistEnabled_", "basketProgressBarEnabled_", "studentDiscountEnabled_", "locationVerification_", "showCategoryInProductDetails_", "distanceToStore_", "periodOfValidity_", "storeOverrides_", StoreOverride.class, "geofencingEnabled_", "geofencingUpdateInterval_", "stockInformation_", "alneTo_", "backendBaseUrl_"});
            case NEW_MUTABLE_INSTANCE:
                return new StoreSettings();
            case NEW_BUILDER:
                return new StoreSettingsBuilder();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static StoreSettings defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StoreSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StoreSettings parseFrom(InputStream input) throws java.io.IOException {
        return (StoreSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
}
