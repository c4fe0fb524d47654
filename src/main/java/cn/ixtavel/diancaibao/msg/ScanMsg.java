/*
 * Defines the Scan message, which holds a single string field moIp, together with its Builder.
 * Callers get a Builder from newBuilder, set moIp and build. Each Builder setter calls copyOnWrite
 * and then a private mutator, so built messages stay unchanged. writeTo and getSerializedSize skip
 * the field while it is empty. Parsing runs through the MERGE_FROM_STREAM branch of dynamicMethod,
 * starting from a frozen DEFAULT_INSTANCE that also backs clearing and builder creation.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Only holds the Scan types; the private constructor keeps it from being instantiated.
 */
public final class ScanMsg {
  private ScanMsg() {}
  /**
   * The body is empty because Scan declares no extensions.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by Scan and its Builder.
   */
  public interface ScanOrBuilder extends
      // @@protoc_insertion_point(interface_extends:cn.ixtavel.diancaibao.msg.Scan)
      MessageLiteOrBuilder {

    /**
     * <code>string moIp = 1;</code>
     */
    String getMoIp();
    /**
     * <code>string moIp = 1;</code>
     */
    ByteString
        getMoIpBytes();
  }
  /**
   * Protobuf type {@code cn.ixtavel.diancaibao.msg.Scan}
   */
  public  static final class Scan extends
      GeneratedMessageLite<
        Scan, Scan.Builder> implements
      // @@protoc_insertion_point(message_implements:cn.ixtavel.diancaibao.msg.Scan)
      ScanOrBuilder {
    /**
     * moIp_ starts as empty rather than null because writeTo, getSerializedSize and VISIT call
     * isEmpty on it.
     */
    private Scan() {
      moIp_ = "";
    }
    public static final int MOIP_FIELD_NUMBER = 1;
    /**
     * Never null, because every setter rejects null. The empty string means unset, and the two
     * cannot be told apart.
     */
    private String moIp_;
    /**
     * <code>string moIp = 1;</code>
     */
    public String getMoIp() {
      return moIp_;
    }
    /**
     * <code>string moIp = 1;</code>
     */
    public ByteString
        getMoIpBytes() {
      // Encodes a new UTF-8 ByteString on every call.
      return ByteString.copyFromUtf8(moIp_);
    }
    /**
     * <code>string moIp = 1;</code>
     */
    private void setMoIp(
        String value) {
      // Rejects null so that moIp_ is never null.
      if (value == null) {
    throw new NullPointerException();
  }

      moIp_ = value;
    }
    /**
     * <code>string moIp = 1;</code>
     */
    private void clearMoIp() {

      // Resets the field to the default instance's empty string.
      moIp_ = getDefaultInstance().getMoIp();
    }
    /**
     * <code>string moIp = 1;</code>
     */
    private void setMoIpBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected before the field changes.
  checkByteStringIsUtf8(value);

      moIp_ = value.toStringUtf8();
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // For example, moIp "abcdefgh" is written as tag 10, length 8 and eight bytes, 10 bytes in
      // all. An empty moIp writes nothing.
      if (!moIp_.isEmpty()) {
        output.writeString(1, getMoIp());
      }
    }

    public int getSerializedSize() {
      // The size is computed once and cached, with -1 meaning not yet computed.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!moIp_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, getMoIp());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each overload passes DEFAULT_INSTANCE to the library as the prototype, and malformed input
     * surfaces as InvalidProtocolBufferException.
     */
    public static Scan parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Scan parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Scan parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Scan parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Scan parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Scan parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, so consecutive messages can be read
     * from one stream.
     */
    public static Scan parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Scan parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Scan parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Scan parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Returns an empty builder that copies before its first write.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Scan prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code cn.ixtavel.diancaibao.msg.Scan}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Scan, Builder> implements
        // @@protoc_insertion_point(builder_implements:cn.ixtavel.diancaibao.msg.Scan)
        ScanOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.ScanMsg.Scan.newBuilder()
      private Builder() {
        // Wraps a working instance seeded from DEFAULT_INSTANCE.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string moIp = 1;</code>
       */
      public String getMoIp() {
        return instance.getMoIp();
      }
      /**
       * <code>string moIp = 1;</code>
       */
      public ByteString
          getMoIpBytes() {
        return instance.getMoIpBytes();
      }
      /**
       * <code>string moIp = 1;</code>
       */
      public Builder setMoIp(
          String value) {
        // copyOnWrite must come first so that a message already returned by build keeps its value.
        copyOnWrite();
        instance.setMoIp(value);
        return this;
      }
      /**
       * <code>string moIp = 1;</code>
       */
      public Builder clearMoIp() {
        copyOnWrite();
        instance.clearMoIp();
        return this;
      }
      /**
       * <code>string moIp = 1;</code>
       */
      public Builder setMoIpBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMoIpBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:cn.ixtavel.diancaibao.msg.Scan)
    }
    /**
     * Dispatch point the library calls to create, merge, parse and look up the parser.
     */
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Scan();
        }
        case IS_INITIALIZED: {
          // Non-null for every instance, because no field is required.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Scan other = (Scan) arg1;
          // The flags tell the visitor whether each side's moIp is non-empty, and its result
          // replaces the field.
          moIp_ = visitor.visitString(!moIp_.isEmpty(), moIp_,
              !other.moIp_.isEmpty(), other.moIp_);
          GeneratedMessageLite.MergeFromVisitor info =
            GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped and not kept. A false result from skipField, on an
                  // end-group tag, ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 with wire type 2, length-delimited: 1*8+2.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  // A repeated occurrence overwrites the earlier value.
                  moIp_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // The error is wrapped unchecked, with the partly filled message attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // The parse branch falls through to here once the loop ends. The parsed value stays in
        // this instance, not in the returned default.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER, so that only one parser is created.
          if (PARSER == null) {            synchronized (Scan.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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


    // @@protoc_insertion_point(class_scope:cn.ixtavel.diancaibao.msg.Scan)
    private static final Scan DEFAULT_INSTANCE;
    static {
      // Built once at class load and frozen before any use.
      DEFAULT_INSTANCE = new Scan();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Scan getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Scan> PARSER;

    public static Parser<Scan> parser() {
      // Goes through the GET_PARSER branch, which creates the parser lazily.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  // @@protoc_insertion_point(outer_class_scope)
}
