package app.storeconfig;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;

import proto.LiteMessageOrBuilder;
import proto.MessageParser;
import proto.MessageSchemaInfo;

public final class UserToken extends GeneratedMessageLite<UserToken, UserToken.UserTokenBuilder>
    implements LiteMessageOrBuilder {
  public UserToken() {
    this.userToken_ = "";
  }

  public static final int USERTOKEN_FIELD_NUMBER = 1;
  private static final UserToken DEFAULT_INSTANCE;
  private static volatile MessageParser<UserToken> PARSER;
  // Looked up by name through the message info below.
  private String userToken_;

  public static UserTokenBuilder newBuilder() {
    UserTokenBuilder builder = (UserTokenBuilder) DEFAULT_INSTANCE.l(GeneratedMessageLite.MethodToInvoke.NEW_BUILDER);
    return builder;
  }

  public static UserToken getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static UserToken newDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final String getUserToken() {
    return userToken_;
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
              "userToken_"};
          String info =
              "";
          return new MessageSchemaInfo(
              DEFAULT_INSTANCE, info, objects);
        }
      case NEW_MUTABLE_INSTANCE:
        return new UserToken();
      case NEW_BUILDER:
        return new UserTokenBuilder();
      case GET_PARSER:
        {
          MessageParser<UserToken> parser = PARSER;
          if (parser == null) {
            synchronized (UserToken.class) {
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

  public static UserToken parseFrom(
      InputStream data)
      {
    return GeneratedMessageLite.o(DEFAULT_INSTANCE, data);
  }

public final static class UserTokenBuilder extends
      GeneratedMessageLite.Builder<UserToken, UserTokenBuilder> implements
      LiteMessageOrBuilder {
    public UserTokenBuilder() {
      super(UserToken.getDefaultInstance());
    }
  }

  static {
    DEFAULT_INSTANCE = new UserToken();
    GeneratedMessageLite.registerDefaultInstance(UserToken.class, DEFAULT_INSTANCE);
  }

  public static void setUserToken(UserToken instance, String value) {
    value.getClass();

    instance.userToken_ = value;
  }
}
