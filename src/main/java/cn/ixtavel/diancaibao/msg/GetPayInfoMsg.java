/*
 * Defines a protobuf-lite message with a single string field, a payment id, stored as a Java
 * String. The message is read through getters and built through the nested Builder, which copies
 * its instance before each change. The bytes form of the field is UTF-8 encoded on every call, and
 * UTF-8 is checked both when bytes are set and when the field is parsed. The field is omitted from
 * the output when it is empty. Every parse path goes through the shared immutable DEFAULT_INSTANCE
 * and the tag loop in dynamicMethod.
 */
package cn.ixtavel.diancaibao.msg;

public final class GetPayInfoMsg {
	private GetPayInfoMsg(){}
	/**
	 * The body is empty, so the registry passed in is left unchanged.
	 */
	public static void registerAllExtensions(
			com.google.protobuf.ExtensionRegistryLite registry) {
	}
	public interface GetPayInfoOrBuilder extends
			com.google.protobuf.MessageLiteOrBuilder {

		String getPaymentId();
		com.google.protobuf.ByteString
		getPaymentIdBytes();
	}
	public static final class GetPayInfo extends
			com.google.protobuf.GeneratedMessageLite<
			GetPayInfo, GetPayInfo.Builder> implements
			GetPayInfoOrBuilder {
		/**
		 * Starts as an empty string so the field is never null and reads as unset.
		 */
		private GetPayInfo() {
			paymentId_ = "";
		}

		/**
		 * Length-delimited string field, so its wire tag is (1 << 3) | 2 = 10.
		 */
		public static final int PAYMENTID_FIELD_NUMBER = 1;
		private String paymentId_;

		@Override
		public String getPaymentId() {
			return paymentId_;
		}

		/**
		 * Re-encodes the stored string as UTF-8 on each call, returning a new ByteString every
		 * time.
		 */
		@Override
		public com.google.protobuf.ByteString
		getPaymentIdBytes() {
			return com.google.protobuf.ByteString.copyFromUtf8(paymentId_);
		}

		/**
		 * Null is rejected, and only the Builder calls this, after copyOnWrite.
		 */
		private void setPaymentId(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			paymentId_ = value;
		}

		/**
		 * Takes the default instance's value rather than a literal, so a cleared field matches a
		 * fresh message.
		 */
		private void clearPaymentId() {

			paymentId_ = getDefaultInstance().getPaymentId();
		}

		/**
		 * Validates the bytes as UTF-8 before decoding them, so invalid input is rejected instead
		 * of being stored as replacement characters.
		 */
		private void setPaymentIdBytes(
				com.google.protobuf.ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			checkByteStringIsUtf8(value);

			paymentId_ = value.toStringUtf8();
		}

		/**
		 * An empty id writes nothing. For example, a 2-character ASCII id writes 1 tag byte, 1
		 * length byte and 2 data bytes, which is 4.
		 */
		@Override
		public void writeTo(com.google.protobuf.CodedOutputStream output)
				throws java.io.IOException {
			if (!paymentId_.isEmpty()) {
				output.writeString(1, getPaymentId());
			}
		}

		/**
		 * The cached size is -1 until the first computation. After that, the stored sum is
		 * returned.
		 */
		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (!paymentId_.isEmpty()) {
				size += com.google.protobuf.CodedOutputStream
						.computeStringSize(1, getPaymentId());
			}
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Every parse overload uses DEFAULT_INSTANCE as the prototype. Malformed input fails with
		 * InvalidProtocolBufferException.
		 */
		public static GetPayInfo parseFrom(
				com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static GetPayInfo parseFrom(
				com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static GetPayInfo parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static GetPayInfo parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static GetPayInfo parseFrom(java.io.InputStream input)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static GetPayInfo parseFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		/**
		 * Reads a varint length prefix, then parses that many bytes as one message.
		 */
		public static GetPayInfo parseDelimitedFrom(java.io.InputStream input)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static GetPayInfo parseDelimitedFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static GetPayInfo parseFrom(
				com.google.protobuf.CodedInputStream input)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static GetPayInfo parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		/**
		 * Starts from the empty default instance. The prototype overload then merges in that
		 * message's id when it is nonempty.
		 */
		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(GetPayInfo prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		/**
		 * Dispatch point that the GeneratedMessageLite base class calls for each lifecycle
		 * operation.
		 */
		@Override
		protected final Object dynamicMethod(
				com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new GetPayInfo();
				}
				// A non-null result means initialized, and this message has no required fields.
				case IS_INITIALIZED: {
					return DEFAULT_INSTANCE;
				}
				// There is nothing to freeze, because a String cannot be changed.
				case MAKE_IMMUTABLE: {
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				// With the merge visitor, a nonempty id in other replaces this one. An empty id in
				// other keeps the current value.
				case VISIT: {
					com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
					GetPayInfo other = (GetPayInfo) arg1;
					paymentId_ = visitor.visitString(!paymentId_.isEmpty(), paymentId_,
							!other.paymentId_.isEmpty(), other.paymentId_);
					return this;
				}
				case MERGE_FROM_STREAM: {
					com.google.protobuf.CodedInputStream input =
							(com.google.protobuf.CodedInputStream) arg0;
					com.google.protobuf.ExtensionRegistryLite extensionRegistry =
							(com.google.protobuf.ExtensionRegistryLite) arg1;
					boolean done = false;
					// Loops until tag 0 or until skipField returns false. Unknown tags are
					// skipped.
					while (!done) {
						try {
							int tag = input.readTag();
							switch (tag) {
								case 0:
									done = true;
									break;
								default: {
									if (!input.skipField(tag)) {
										done = true;
									}
									break;
								}
								// Tag 10 is field 1. The read fails with
								// InvalidProtocolBufferException on invalid UTF-8, and a repeated
								// tag overwrites the earlier value.
								case 10: {
									String s = input.readStringRequireUtf8();

									paymentId_ = s;
									break;
								}
							}
						} catch (com.google.protobuf.InvalidProtocolBufferException e) {
							// Wraps the failure together with the partly filled message so the
							// data read before the error is not lost.
							throw new RuntimeException(e.setUnfinishedMessage(this));
						} catch (java.io.IOException e) {
							throw new RuntimeException(
									new com.google.protobuf.InvalidProtocolBufferException(
											e.getMessage()).setUnfinishedMessage(this));
						}
					}

				}
				// falls through: merging returns the default instance
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// The volatile field and the synchronized second check ensure only one parser
					// is created under concurrent first calls.
					if (PARSER == null) {    synchronized (GetPayInfo.class) {
						if (PARSER == null) {
							PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
									DEFAULT_INSTANCE);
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

		/**
		 * Built and frozen in the static block before any parse or builder call can reach it.
		 */
		private static final GetPayInfo DEFAULT_INSTANCE;

		static {
			DEFAULT_INSTANCE = new GetPayInfo();
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static GetPayInfo getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile com.google.protobuf.Parser<GetPayInfo> PARSER;

		public static com.google.protobuf.Parser<GetPayInfo> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
		/**
		 * Each setter calls copyOnWrite first, so changes affect only the builder's private copy
		 * and never a message that has already been built.
		 */
		public static final class Builder extends
				com.google.protobuf.GeneratedMessageLite.Builder<
				GetPayInfo, Builder> implements
				GetPayInfoOrBuilder {
			private Builder() {
				super(DEFAULT_INSTANCE);
			}

			@Override
			public String getPaymentId() {
				return instance.getPaymentId();
			}

			@Override
			public com.google.protobuf.ByteString
			getPaymentIdBytes() {
				return instance.getPaymentIdBytes();
			}

			public Builder setPaymentId(
					String value) {
				copyOnWrite();
				instance.setPaymentId(value);
				return this;
			}

			public Builder clearPaymentId() {
				copyOnWrite();
				instance.clearPaymentId();
				return this;
			}

			public Builder setPaymentIdBytes(
					com.google.protobuf.ByteString value) {
				copyOnWrite();
				instance.setPaymentIdBytes(value);
				return this;
			}
		}
	}
}
