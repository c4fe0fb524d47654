package cn.ixtavel.diancaibao.msg;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the PushDeskStatus message, a protobuf-lite message whose only field is the string
 * deskSwitchStatus.
 */
public final class PushDeskStatusMsg {
  private PushDeskStatusMsg() {}
  public static void registerAllExtensions(
      com.google.b.l registry) {
  }
  public interface PushDeskStatusOrBuilder extends
      com.google.b.x {

    /**
     * <code>optional string deskSwitchStatus = 1;</code>
     */
    String getDeskSwitchStatus();
    /**
     * <code>optional string deskSwitchStatus = 1;</code>
     */
    com.google.b.f
        getDeskSwitchStatusBytes();
  }
  /**
   * Protobuf type {@code PushDeskStatus}
   */
  public  static final class PushDeskStatus extends
      com.google.b.o<
        PushDeskStatus, PushDeskStatus.Builder> implements
      PushDeskStatusOrBuilder {
    /**
     * Starting from the empty string keeps deskSwitchStatus_ non-null for every isEmpty check in
     * this class.
     */
    private PushDeskStatus() {
      deskSwitchStatus_ = "";
    }
    public static final int DESKSWITCHSTATUS_FIELD_NUMBER = 1;
    private String deskSwitchStatus_;
    /**
     * <code>optional string deskSwitchStatus = 1;</code>
     */
    public String getDeskSwitchStatus() {
      return deskSwitchStatus_;
    }
    /**
     * <code>optional string deskSwitchStatus = 1;</code>
     */
    public com.google.b.f
        getDeskSwitchStatusBytes() {
      return com.google.b.f.a(deskSwitchStatus_);
    }
    /**
     * <code>optional string deskSwitchStatus = 1;</code>
     */
    private void setDeskSwitchStatus(
        String value) {
      // Null is refused so a later writeTo or getSerializedSize cannot hit a null field.
      if (value == null) {
    throw new NullPointerException();
  }
  
      deskSwitchStatus_ = value;
    }
    /**
     * <code>optional string deskSwitchStatus = 1;</code>
     */
    private void clearDeskSwitchStatus() {
      
      deskSwitchStatus_ = getDefaultInstance().getDeskSwitchStatus();
    }
    /**
     * <code>optional string deskSwitchStatus = 1;</code>
     */
    private void setDeskSwitchStatusBytes(
        com.google.b.f value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws before the field is assigned, so the old value stays in place.
  checkByteStringIsUtf8(value);
      deskSwitchStatus_ = value.c();
    }

    @Override
    public void writeTo(com.google.b.h output)
                        throws IOException {
      // An empty status counts as unset and is not serialized; a message with only that is zero
      // bytes long.
      if (!deskSwitchStatus_.isEmpty()) {
        output.a(1, getDeskSwitchStatus());
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // The cached size is reused as long as it is not -1, the marker for not computed.
      if (size != -1) return size;

      size = 0;
      // This must follow the same empty-string rule as writeTo so that size and output agree.
      if (!deskSwitchStatus_.isEmpty()) {
        size += com.google.b.h
          .b(1, getDeskSwitchStatus());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static PushDeskStatus parseFrom(
        com.google.b.f data)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PushDeskStatus parseFrom(
        com.google.b.f data,
        com.google.b.l extensionRegistry)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PushDeskStatus parseFrom(byte[] data)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PushDeskStatus parseFrom(
        byte[] data,
        com.google.b.l extensionRegistry)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PushDeskStatus parseFrom(InputStream input)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PushDeskStatus parseFrom(
        InputStream input,
        com.google.b.l extensionRegistry)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PushDeskStatus parseDelimitedFrom(InputStream input)
        throws com.google.b.r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PushDeskStatus parseDelimitedFrom(
        InputStream input,
        com.google.b.l extensionRegistry)
        throws com.google.b.r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PushDeskStatus parseFrom(
        com.google.b.g input)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PushDeskStatus parseFrom(
        com.google.b.g input,
        com.google.b.l extensionRegistry)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PushDeskStatus prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code PushDeskStatus}
     */
    public static final class Builder extends
        com.google.b.o.a_2<
          PushDeskStatus, Builder> implements
        PushDeskStatusOrBuilder {
      // Construct using PushDeskStatusMsg.PushDeskStatus.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string deskSwitchStatus = 1;</code>
       */
      public String getDeskSwitchStatus() {
        return instance.getDeskSwitchStatus();
      }
      /**
       * <code>optional string deskSwitchStatus = 1;</code>
       */
      public com.google.b.f
          getDeskSwitchStatusBytes() {
        return instance.getDeskSwitchStatusBytes();
      }
      /**
       * <code>optional string deskSwitchStatus = 1;</code>
       */
      public Builder setDeskSwitchStatus(
          String value) {
        // The builder's instance is copied before a change, so messages already built from it do
        // not change.
        copyOnWrite();
        instance.setDeskSwitchStatus(value);
        return this;
      }
      /**
       * <code>optional string deskSwitchStatus = 1;</code>
       */
      public Builder clearDeskSwitchStatus() {
        copyOnWrite();
        instance.clearDeskSwitchStatus();
        return this;
      }
      /**
       * <code>optional string deskSwitchStatus = 1;</code>
       */
      public Builder setDeskSwitchStatusBytes(
          com.google.b.f value) {
        copyOnWrite();
        instance.setDeskSwitchStatusBytes(value);
        return this;
      }
    }
    protected final Object dynamicMethod(
        com.google.b.o.j method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PushDeskStatus();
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
          com.google.b.o.k visitor = (com.google.b.o.k) arg0;
          PushDeskStatus other = (PushDeskStatus) arg1;
          // When merging, other's value wins only if it is non-empty; an empty value never clears
          // this field.
          deskSwitchStatus_ = visitor.a(!deskSwitchStatus_.isEmpty(), deskSwitchStatus_,
              !other.deskSwitchStatus_.isEmpty(), other.deskSwitchStatus_);
          com.google.b.o.i mergeVisitor = com.google.b.o.i.a;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.b.g input =
              (com.google.b.g) arg0;
          com.google.b.l extensionRegistry =
              (com.google.b.l) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Fields with other tags are skipped; a false result from the skip ends the
                  // loop, as at end of group.
                  if (!input.b(tag)) {
                    done = true;
                  }
                  break;
                }
                // field 1, length-delimited
                case 10: {
                  String s = input.j();

                  deskSwitchStatus_ = s;
                  break;
                }
              }
            } catch (com.google.b.r e) {
              // Parse errors are thrown as unchecked exceptions, with the partly read message
              // attached.
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new com.google.b.r(e.getMessage()).a(this));
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy creation with double-checked locking; it relies on PARSER being volatile.
          if (PARSER == null) {
            synchronized (PushDeskStatus.class) {
              if (PARSER == null) {
                PARSER = new com.google.b.o.b<
                    PushDeskStatus>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    private static final PushDeskStatus DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PushDeskStatus();
      // It is frozen once in the static initializer, before any builder or parser can use it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PushDeskStatus getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.b.z<PushDeskStatus> PARSER;

    public static com.google.b.z<PushDeskStatus> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
