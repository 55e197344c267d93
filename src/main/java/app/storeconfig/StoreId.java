package app.storeconfig;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;

import proto.LiteMessageOrBuilder;
import proto.MessageParser;
import proto.MessageSchemaInfo;

public final class StoreId extends GeneratedMessageLite<StoreId, StoreId.StoreIdBuilder>
    implements LiteMessageOrBuilder {
  public StoreId() {
    this.storeId_ = "";
  }

  public static final int STOREID_FIELD_NUMBER = 1;
  private static final StoreId DEFAULT_INSTANCE;
  private static volatile MessageParser<StoreId> PARSER;
  // Looked up by name through the message info below.
  private String storeId_;

  public static StoreIdBuilder newBuilder() {
    StoreIdBuilder builder = (StoreIdBuilder) DEFAULT_INSTANCE.l(GeneratedMessageLite.MethodToInvoke.NEW_BUILDER);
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
  public final Object l(GeneratedMessageLite.MethodToInvoke methodToInvoke) {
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
              "";
          return new MessageSchemaInfo(
              DEFAULT_INSTANCE, info, objects);
        }
      case NEW_MUTABLE_INSTANCE:
        return new StoreId();
      case NEW_BUILDER:
        return new StoreIdBuilder();
      case GET_PARSER:
        {
          MessageParser<StoreId> parser = PARSER;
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
      InputStream data)
      {
    return GeneratedMessageLite.o(DEFAULT_INSTANCE, data);
  }

public final static class StoreIdBuilder extends
      GeneratedMessageLite.Builder<StoreId, StoreIdBuilder> implements
      LiteMessageOrBuilder {
    public StoreIdBuilder() {
      super(StoreId.getDefaultInstance());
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
