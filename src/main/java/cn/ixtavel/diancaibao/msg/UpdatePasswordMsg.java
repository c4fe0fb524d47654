package cn.ixtavel.diancaibao.msg;

import com.google.b.l;
import com.google.b.o;
import com.google.b.r;
import com.google.b.x;
import com.google.b.z;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the UpdatePassword message, a lite protobuf type with three string fields numbered 1
 * to 3. It has no instances; only its nested types are used.
 */
public final class UpdatePasswordMsg {
  private UpdatePasswordMsg() {}
  /**
   * Does nothing because this message declares no extensions.
   */
  public static void registerAllExtensions(
      l registry) {
  }
  public interface UpdatePasswordOrBuilder extends
      x {

    String getLoginName();
    com.google.b.f
        getLoginNameBytes();

    String getPasswordOld();
    com.google.b.f
        getPasswordOldBytes();

    String getPasswordNew();
    com.google.b.f
        getPasswordNewBytes();
  }
  public  static final class UpdatePassword extends
      o<
          UpdatePassword, UpdatePassword.Builder> implements
      UpdatePasswordOrBuilder {
    /**
     * Every string field starts as "" and is never null, which lets writeTo and getSerializedSize
     * call isEmpty without a null check.
     */
    private UpdatePassword() {
      loginName_ = "";
      passwordOld_ = "";
      passwordNew_ = "";
    }
    public static final int LOGINNAME_FIELD_NUMBER = 1;
    private String loginName_;
    public String getLoginName() {
      return loginName_;
    }
    public com.google.b.f
        getLoginNameBytes() {
      // Encodes the current String on every call, so repeated calls allocate a new byte string
      // each time.
      return com.google.b.f.a(loginName_);
    }
    /**
     * Private, so changes go through the Builder, which copies the instance before writing. A null
     * argument throws instead of being stored, keeping the field non-null.
     */
    private void setLoginName(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      loginName_ = value;
    }
    private void clearLoginName() {

      // Resets to the default instance's value, which is "".
      loginName_ = getDefaultInstance().getLoginName();
    }
    private void setLoginNameBytes(
        com.google.b.f value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects bytes that are not valid UTF-8 before decoding, so the field always holds text
      // that round-trips.
      checkByteStringIsUtf8(value);
      loginName_ = value.c();

    }

    public static final int PASSWORDOLD_FIELD_NUMBER = 2;
    private String passwordOld_;
    public String getPasswordOld() {
      return passwordOld_;
    }
    public com.google.b.f
        getPasswordOldBytes() {
      return com.google.b.f.a(passwordOld_);
    }
    private void setPasswordOld(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      passwordOld_ = value;
    }
    private void clearPasswordOld() {

      passwordOld_ = getDefaultInstance().getPasswordOld();
    }
    private void setPasswordOldBytes(
        com.google.b.f value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Same UTF-8 check as for the login name.
      checkByteStringIsUtf8(value);
      passwordOld_ = value.c();

    }

    public static final int PASSWORDNEW_FIELD_NUMBER = 3;
    private String passwordNew_;
    public String getPasswordNew() {
      return passwordNew_;
    }
    public com.google.b.f
        getPasswordNewBytes() {
      return com.google.b.f.a(passwordNew_);
    }
    private void setPasswordNew(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      passwordNew_ = value;
    }
    private void clearPasswordNew() {

      passwordNew_ = getDefaultInstance().getPasswordNew();
    }
    private void setPasswordNewBytes(
        com.google.b.f value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Same UTF-8 check as for the login name.
      checkByteStringIsUtf8(value);
      passwordNew_ = value.c();

    }

    /**
     * Fields equal to "" are skipped, in proto3 style. A reader cannot tell an empty password from
     * an unset one; both read back as "".
     */
    public void writeTo(com.google.b.h output)
                        throws IOException {
      if (!loginName_.isEmpty()) {
        output.a(1, getLoginName());
      }
      if (!passwordOld_.isEmpty()) {
        output.a(2, getPasswordOld());
      }
      if (!passwordNew_.isEmpty()) {
        output.a(3, getPasswordNew());
      }
    }

    /**
     * The size is cached after the first call, with -1 meaning not yet computed. This is only
     * correct because the message does not change after it is built.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!loginName_.isEmpty()) {
        size += com.google.b.h
          .b(1, getLoginName());
      }
      if (!passwordOld_.isEmpty()) {
        size += com.google.b.h
          .b(2, getPasswordOld());
      }
      if (!passwordNew_.isEmpty()) {
        size += com.google.b.h
          .b(3, getPasswordNew());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static UpdatePassword parseFrom(
        com.google.b.f data)
        throws r {
      // Each parseFrom overload delegates to the runtime using DEFAULT_INSTANCE as the prototype
      // for the result.
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UpdatePassword parseFrom(
        com.google.b.f data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdatePassword parseFrom(byte[] data)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UpdatePassword parseFrom(
        byte[] data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdatePassword parseFrom(InputStream input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UpdatePassword parseFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UpdatePassword parseDelimitedFrom(InputStream input)
        throws r {
      // Reads a length prefix first, so several messages can be sent one after another on one
      // stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UpdatePassword parseDelimitedFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UpdatePassword parseFrom(
        com.google.b.g input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UpdatePassword parseFrom(
        com.google.b.g input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The Builder starts from the immutable default instance and copies it before its first
      // write.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(UpdatePassword prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    
    /**
     * The single entry point the runtime calls for every generic operation. A case that is not
     * listed throws UnsupportedOperationException.
     */
    protected final Object dynamicMethod(
        o.j method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UpdatePassword();
        }
        case IS_INITIALIZED: {
          // Returning the default instance as non-null signals that the message is always
          // initialized, because there are no required fields.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          o.k visitor = (o.k) arg0;
          UpdatePassword other = (UpdatePassword) arg1;
          // Merges the other message's fields into this one. The visitor is given a flag per side
          // saying whether that value is non-empty, so an empty value in other does not overwrite
          // this one.
          loginName_ = visitor.a(!loginName_.isEmpty(), loginName_,
              !other.loginName_.isEmpty(), other.loginName_);
          passwordOld_ = visitor.a(!passwordOld_.isEmpty(), passwordOld_,
              !other.passwordOld_.isEmpty(), other.passwordOld_);
          passwordNew_ = visitor.a(!passwordNew_.isEmpty(), passwordNew_,
              !other.passwordNew_.isEmpty(), other.passwordNew_);
          o.i mergeFromVisitor = o.i.a;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.b.g input = (com.google.b.g) arg0;
          l extensionRegistry =
              (l) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag is the field number shifted left by 3, OR'd with the wire type.
              // Length-delimited fields use wire type 2, so field 1 is 1<<3|2 = 10, field 2 is 18,
              // and field 3 is 26. A tag of 0 means end of input.
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped. Parsing stops only when skipping reports an
                  // end-group tag.
                  if (!input.b(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // If a field appears more than once, the last value read wins.
                  String s = input.j();

                  loginName_ = s;
                  break;
                }
                case 18: {
                  String s = input.j();

                  passwordOld_ = s;
                  break;
                }
                case 26: {
                  String s = input.j();

                  passwordNew_ = s;
                  break;
                }
              }
            }
          } catch (r e) {
            // The runtime's call contract lets only unchecked exceptions through, so parse errors
            // are wrapped. The partial message is attached to the wrapped error.
            throw new RuntimeException(e.a(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new r(e.getMessage()).a(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM runs into this case once the loop ends. This case then returns
        // DEFAULT_INSTANCE, not this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking, which works because PARSER is volatile. At most one parser is
          // published, even when threads race.
          if (PARSER == null) {    synchronized (UpdatePassword.class) {
              if (PARSER == null) {
                PARSER = new o.b(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }



    private static final UpdatePassword DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new UpdatePassword();
      // The shared default must never change, because builders and clear methods read from it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static UpdatePassword getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile z<UpdatePassword> PARSER;

    public static z<UpdatePassword> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }


    
    public static final class Builder extends
        o.a_2<
          UpdatePassword, Builder> implements
        UpdatePasswordOrBuilder {


      /**
       * Private, so builders come only from newBuilder.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public String getLoginName() {
        return instance.getLoginName();
      }
      public com.google.b.f
          getLoginNameBytes() {
        return instance.getLoginNameBytes();
      }
      public Builder setLoginName(
          String value) {
        // Copies the shared or built instance before changing it, so messages that were already
        // built, and the default, are left alone.
        copyOnWrite();
        instance.setLoginName(value);
        return this;
      }
      public Builder clearLoginName() {
        copyOnWrite();
        instance.clearLoginName();
        return this;
      }
      public Builder setLoginNameBytes(
          com.google.b.f value) {
        copyOnWrite();
        instance.setLoginNameBytes(value);
        return this;
      }


      public String getPasswordOld() {
        return instance.getPasswordOld();
      }
      public com.google.b.f
          getPasswordOldBytes() {
        return instance.getPasswordOldBytes();
      }
      public Builder setPasswordOld(
          String value) {
        copyOnWrite();
        instance.setPasswordOld(value);
        return this;
      }
      public Builder clearPasswordOld() {
        copyOnWrite();
        instance.clearPasswordOld();
        return this;
      }
      public Builder setPasswordOldBytes(
          com.google.b.f value) {
        copyOnWrite();
        instance.setPasswordOldBytes(value);
        return this;
      }


      public String getPasswordNew() {
        return instance.getPasswordNew();
      }
      public com.google.b.f
          getPasswordNewBytes() {
        return instance.getPasswordNewBytes();
      }
      public Builder setPasswordNew(
          String value) {
        copyOnWrite();
        instance.setPasswordNew(value);
        return this;
      }
      public Builder clearPasswordNew() {
        copyOnWrite();
        instance.clearPasswordNew();
        return this;
      }
      public Builder setPasswordNewBytes(
          com.google.b.f value) {
        copyOnWrite();
        instance.setPasswordNewBytes(value);
        return this;
      }


      
    }

  }


}
