/*
 * Defines a protobuf-lite login message with userName (field 1), password (field 2) and a reLogin
 * flag (field 3), inside a holder class that cannot be instantiated. Values are set through
 * Login.Builder, which copies its wrapped message before each change and forwards to private
 * mutators, and are read through the LoginOrBuilder getters. writeTo and getSerializedSize emit
 * only fields that differ from their defaults. The parseFrom and parseDelimitedFrom overloads hand
 * input to the GeneratedMessageLite runtime, which calls dynamicMethod to build a mutable message
 * and run its tag loop. An immutable DEFAULT_INSTANCE created at class load anchors builders,
 * clears and the lazily created parser.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.InputStream;

public final class LoginMsg {
  private LoginMsg() {}
  /**
   * The body is empty, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface LoginOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string userName = 1;</code>
     */
    String getUserName();
    /**
     * <code>string userName = 1;</code>
     */
    com.google.protobuf.ByteString
        getUserNameBytes();

    /**
     * <code>string password = 2;</code>
     */
    String getPassword();
    /**
     * <code>string password = 2;</code>
     */
    com.google.protobuf.ByteString
        getPasswordBytes();

    /**
     * <code>bool reLogin = 3;</code>
     */
    boolean getReLogin();
  }
  public  static final class Login extends
      GeneratedMessageLite<
        Login, Login.Builder> implements
      LoginOrBuilder {
    /**
     * Both strings start empty instead of null, because the isEmpty checks in writeTo,
     * getSerializedSize and VISIT need a value; reLogin_ keeps Java's default of false.
     */
    private Login() {
      userName_ = "";
      password_ = "";
    }
    public static final int USERNAME_FIELD_NUMBER = 1;
    /**
     * Kept non-null by the constructor and by the null checks in both setters; an empty name is
     * treated as absent.
     */
    private String userName_;
    /**
     * <code>string userName = 1;</code>
     */
    public String getUserName() {
      return userName_;
    }
    /**
     * <code>string userName = 1;</code>
     */
    public com.google.protobuf.ByteString
        getUserNameBytes() {
      // Encodes a new ByteString on each call; its length counts UTF-8 bytes, not characters, so a
      // name made of two-byte characters doubles in size.
      return com.google.protobuf.ByteString.copyFromUtf8(userName_);
    }
    /**
     * <code>string userName = 1;</code>
     */
    private void setUserName(
        String value) {
      // Null is refused here because every later isEmpty check on the field assumes a value.
      if (value == null) {
    throw new NullPointerException();
  }
  
      userName_ = value;
    }
    /**
     * <code>string userName = 1;</code>
     */
    private void clearUserName() {
      
      // Clearing copies the default instance's empty string, so the name is then left out of
      // encodings.
      userName_ = getDefaultInstance().getUserName();
    }
    /**
     * <code>string userName = 1;</code>
     */
    private void setUserNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws when the bytes are not valid UTF-8, so only decodable text is stored.
  checkByteStringIsUtf8(value);
      
      userName_ = value.toStringUtf8();
    }

    public static final int PASSWORD_FIELD_NUMBER = 2;
    /**
     * Follows the same rules as userName: non-null, written only when non-empty, and read back as
     * the empty string when absent.
     */
    private String password_;
    /**
     * <code>string password = 2;</code>
     */
    public String getPassword() {
      return password_;
    }
    /**
     * <code>string password = 2;</code>
     */
    public com.google.protobuf.ByteString
        getPasswordBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(password_);
    }
    /**
     * <code>string password = 2;</code>
     */
    private void setPassword(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      password_ = value;
    }
    /**
     * <code>string password = 2;</code>
     */
    private void clearPassword() {
      
      // Falls back to the default's empty string, so after clearing, field 2 is left out of the
      // encoding.
      password_ = getDefaultInstance().getPassword();
    }
    /**
     * <code>string password = 2;</code>
     */
    private void setPasswordBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is refused here, matching the readStringRequireUtf8 check used when parsing
  // field 2.
  checkByteStringIsUtf8(value);
      
      password_ = value.toStringUtf8();
    }

    public static final int RELOGIN_FIELD_NUMBER = 3;
    /**
     * false doubles as absent: it is never written, and a message without field 3 parses as false.
     */
    private boolean reLogin_;
    /**
     * <code>bool reLogin = 3;</code>
     */
    public boolean getReLogin() {
      return reLogin_;
    }
    /**
     * <code>bool reLogin = 3;</code>
     */
    private void setReLogin(boolean value) {
      
      reLogin_ = value;
    }
    /**
     * <code>bool reLogin = 3;</code>
     */
    private void clearReLogin() {
      
      reLogin_ = false;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in field-number order, and each is left out when it holds its default.
      if (!userName_.isEmpty()) {
        output.writeString(1, getUserName());
      }
      if (!password_.isEmpty()) {
        output.writeString(2, getPassword());
      }
      // Only true is written, as tag 24 followed by the byte 1, so a false flag costs no bytes.
      if (reLogin_) {
        output.writeBool(3, reLogin_);
      }
    }

    public int getSerializedSize() {
      // A stored value other than -1 is a size worked out by an earlier call and is returned
      // unchanged.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: userName "bob" gives 1 + 1 + 3 = 5, password "pw12" gives 1 + 1 + 4 = 6, and
      // reLogin true gives 1 + 1 = 2, for a total of 13.
      size = 0;
      if (!userName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getUserName());
      }
      if (!password_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getPassword());
      }
      if (reLogin_) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(3, reLogin_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE so the runtime creates a Login and fills it
     * through MERGE_FROM_STREAM.
     */
    public static Login parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Login parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Login parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Login parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Login parseFrom(InputStream stream)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }
    public static Login parseFrom(
        InputStream stream,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the message bytes, so consecutive logins on one stream
     * can be read one at a time.
     */
    public static Login parseDelimitedFrom(InputStream stream)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }
    public static Login parseDelimitedFrom(
        InputStream stream,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }
    public static Login parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Login parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Returns a builder over the empty default; nothing is copied until the first mutator runs.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Login prototype) {
      // Copies only the set fields of prototype: empty strings and a false reLogin in prototype
      // leave the builder's defaults as they are.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads go straight to the wrapped instance; each change calls copyOnWrite first, so messages
     * already produced by this builder keep their values.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Login, Builder> implements
        LoginOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.LoginMsg.Login.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string userName = 1;</code>
       */
      public String getUserName() {
        return instance.getUserName();
      }
      /**
       * <code>string userName = 1;</code>
       */
      public com.google.protobuf.ByteString
          getUserNameBytes() {
        return instance.getUserNameBytes();
      }
      /**
       * <code>string userName = 1;</code>
       */
      public Builder setUserName(
          String value) {
        // Copies first, so a NullPointerException from a null name is raised after the copy, and
        // the previous message is left unchanged.
        copyOnWrite();
        instance.setUserName(value);
        return this;
      }
      /**
       * <code>string userName = 1;</code>
       */
      public Builder clearUserName() {
        copyOnWrite();
        instance.clearUserName();
        return this;
      }
      /**
       * <code>string userName = 1;</code>
       */
      public Builder setUserNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserNameBytes(value);
        return this;
      }

      /**
       * <code>string password = 2;</code>
       */
      public String getPassword() {
        return instance.getPassword();
      }
      /**
       * <code>string password = 2;</code>
       */
      public com.google.protobuf.ByteString
          getPasswordBytes() {
        return instance.getPasswordBytes();
      }
      /**
       * <code>string password = 2;</code>
       */
      public Builder setPassword(
          String value) {
        copyOnWrite();
        instance.setPassword(value);
        return this;
      }
      /**
       * <code>string password = 2;</code>
       */
      public Builder clearPassword() {
        copyOnWrite();
        instance.clearPassword();
        return this;
      }
      /**
       * <code>string password = 2;</code>
       */
      public Builder setPasswordBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPasswordBytes(value);
        return this;
      }

      /**
       * <code>bool reLogin = 3;</code>
       */
      public boolean getReLogin() {
        return instance.getReLogin();
      }
      /**
       * <code>bool reLogin = 3;</code>
       */
      public Builder setReLogin(boolean value) {
        // Storing false is allowed, but since it equals the default it is left out of the
        // encoding.
        copyOnWrite();
        instance.setReLogin(value);
        return this;
      }
      /**
       * <code>bool reLogin = 3;</code>
       */
      public Builder clearReLogin() {
        copyOnWrite();
        instance.clearReLogin();
        return this;
      }
    }
    /**
     * The GeneratedMessageLite runtime drives instance creation, merging, parsing and parser
     * lookup through this switch on MethodToInvoke.
     */
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Login();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = 
              (GeneratedMessageLite.Visitor) arg0;
          Login other = (Login) arg1;
          // With a merge visitor, a non-empty string in other replaces this one and an empty one
          // keeps it; merging userName "" into "bob" keeps "bob".
          userName_ = visitor.visitString(!userName_.isEmpty(),
              userName_,  !other.userName_.isEmpty(), other.userName_);
          password_ = visitor.visitString(!password_.isEmpty(),
              password_,  !other.password_.isEmpty(), other.password_);
          // The flag's value is also its presence: with a merge visitor, a true in other sets it,
          // and a false in other never clears a true already here.
          reLogin_ = visitor.visitBoolean(reLogin_, reLogin_,
              other.reLogin_, other.reLogin_);
          GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag of 0 means the end of input and stops the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Fields with unknown tags are skipped rather than rejected; an end-group tag
                  // makes skipField return false and ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited userName.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  userName_ = s;
                  break;
                }
                // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), the length-delimited password.
                case 18: {
                  String s = input.readStringRequireUtf8();

                  password_ = s;
                  break;
                }
                // Tag 24 is field 3 with wire type 0 (3 << 3 | 0), the varint reLogin.
                case 24: {

                  // readBool treats any nonzero varint as true, so a 2 on the wire also reads as
                  // true.
                  reLogin_ = input.readBool();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message and rethrows it unchecked, so the runtime can
            // unwrap it for the caller.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // falls through: merging returns the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER builds the parser at most once across
          // threads.
          if (PARSER == null) {    synchronized (Login.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
    }


    /**
     * Shared empty login, with empty name and password and reLogin false, used as the prototype
     * for builders and parsing and as the source for clears.
     */
    private static final Login DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Login();
      // Made immutable in the static initializer, before any caller can obtain it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Login getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so that a parser published by the synchronized block in GET_PARSER is seen fully
     * built by every thread.
     */
    private static volatile Parser<Login> PARSER;

    public static Parser<Login> parser() {
      // Reaches GET_PARSER through dynamicMethod, so the first call creates the shared parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
