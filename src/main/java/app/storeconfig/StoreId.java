package app.storeconfig;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class StoreId extends GeneratedMessageLite<StoreId, StoreId.StoreIdBuilder>
    implements MessageLiteOrBuilder {
  public StoreId() {
    this.storeId_ = "";
  }

  public static final int STOREID_FIELD_NUMBER = 1;
  private static final StoreId DEFAULT_INSTANCE;
  private static volatile Parser<StoreId> PARSER;
  // Looked up by name through the message info below.
  private String storeId_;

  public static StoreIdBuilder newBuilder() {
    StoreIdBuilder builder = DEFAULT_INSTANCE.createBuilder();
    return builder;
  }

  public static StoreId getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static StoreId newDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final String getStoreId() {
    return storeId_;
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case BUILD_MESSAGE_INFO:
        {
          Object[] objects = new Object[] {
              "storeId_"};
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
        }
      case NEW_MUTABLE_INSTANCE:
        return new StoreId();
      case NEW_BUILDER:
        return new StoreIdBuilder();
      case GET_PARSER:
        {
          Parser<StoreId> parser = PARSER;
          if (parser == null) {
            synchronized (StoreId.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
    }
    throw new UnsupportedOperationException();
  }

  public static StoreId parseFrom(
      InputStream data) throws java.io.IOException
      {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

public final static class StoreIdBuilder extends
      GeneratedMessageLite.Builder<StoreId, StoreIdBuilder> implements
      MessageLiteOrBuilder {
    public StoreIdBuilder() {
      super(StoreId.getDefaultInstance());
    }

    public StoreIdBuilder setStoreId(String value) {
      copyOnWrite();
      StoreId.setStoreId(instance, value);
      return this;
    }

    public StoreIdBuilder clearStoreId() {
      copyOnWrite();
      StoreId.setStoreId(instance, getDefaultInstance().getStoreId());
      return this;
    }
  }

  static {
    DEFAULT_INSTANCE = new StoreId();
    GeneratedMessageLite.registerDefaultInstance(StoreId.class, DEFAULT_INSTANCE);
  }

  public static void setStoreId(StoreId instance, String value) {
    value.getClass();

    instance.storeId_ = value;
  }
}
