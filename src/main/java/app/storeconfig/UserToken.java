package app.storeconfig;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class UserToken extends GeneratedMessageLite<UserToken, UserToken.UserTokenBuilder>
    implements MessageLiteOrBuilder {
  public UserToken() {
    this.userToken_ = "";
  }

  public static final int USERTOKEN_FIELD_NUMBER = 1;
  private static final UserToken DEFAULT_INSTANCE;
  private static volatile Parser<UserToken> PARSER;
  // Looked up by name through the message info below.
  private String userToken_;

  public static UserTokenBuilder newBuilder() {
    UserTokenBuilder builder = DEFAULT_INSTANCE.createBuilder();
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
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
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
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
        }
      case NEW_MUTABLE_INSTANCE:
        return new UserToken();
      case NEW_BUILDER:
        return new UserTokenBuilder();
      case GET_PARSER:
        {
          Parser<UserToken> parser = PARSER;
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
      InputStream data) throws java.io.IOException
      {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

public final static class UserTokenBuilder extends
      GeneratedMessageLite.Builder<UserToken, UserTokenBuilder> implements
      MessageLiteOrBuilder {
    public UserTokenBuilder() {
      super(UserToken.getDefaultInstance());
    }

    public UserTokenBuilder setUserToken(String value) {
      copyOnWrite();
      UserToken.setUserToken(instance, value);
      return this;
    }

    public UserTokenBuilder clearUserToken() {
      copyOnWrite();
      UserToken.setUserToken(instance, getDefaultInstance().getUserToken());
      return this;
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
