/*
 * Defines a protobuf-lite response message with two int32 fields, a return code and a has-more
 * flag, plus a repeated field of OrderInfo submessages. Messages are read through getters. All
 * changes go through the nested Builder, which copies its private instance before each write and
 * then calls the message's private setters. writeTo emits fields 1, 2 and 3 in that order and
 * skips int fields that are zero. Every parse path starts from the shared immutable
 * DEFAULT_INSTANCE and reaches the tag loop in dynamicMethod's MERGE_FROM_STREAM case.
 */
package cn.ixtavel.diancaibao.msg;

public final class GetOrderListRespMsg {
	private GetOrderListRespMsg(){}
	/**
	 * The body is empty, so the registry passed in is left unchanged.
	 */
	public static void registerAllExtensions(
			com.google.protobuf.ExtensionRegistryLite registry) {
	}
	/**
	 * Read-only view implemented by both the message and its Builder, so callers can read either
	 * one the same way.
	 */
	public interface GetOrderListRespOrBuilder extends
			com.google.protobuf.MessageLiteOrBuilder {
		int getReturnCode();
		int getHasMore();
		java.util.List<GetOrderDetailResultRespMsg.OrderInfo> getOrderListList();
		GetOrderDetailResultRespMsg.OrderInfo getOrderList(int index);
		int getOrderListCount();
	}
	public static final class GetOrderListResp extends
			com.google.protobuf.GeneratedMessageLite<
			GetOrderListResp, GetOrderListResp.Builder> implements
			GetOrderListRespOrBuilder {
		/**
		 * Starts the list as the shared empty protobuf list, so getters never see null and no list
		 * is allocated until the first write.
		 */
		private GetOrderListResp() {
			orderList_ = emptyProtobufList();
		}
		private int bitField0_;
		/**
		 * Wire tag for this field is (1 << 3) | 0 = 8, the varint case matched in
		 * MERGE_FROM_STREAM.
		 */
		public static final int RETURNCODE_FIELD_NUMBER = 1;
		private int returnCode_;

		@Override
		public int getReturnCode() {
			return returnCode_;
		}

		/**
		 * Private and reachable only through the Builder, which calls copyOnWrite first so a built
		 * message is never changed.
		 */
		private void setReturnCode(int value) {

			returnCode_ = value;
		}

		/**
		 * Zero is the default, and writeTo omits a zero value, so a cleared field is not
		 * serialized.
		 */
		private void clearReturnCode() {

			returnCode_ = 0;
		}
		/**
		 * Wire tag is (2 << 3) | 0 = 16.
		 */
		public static final int HASMORE_FIELD_NUMBER = 2;
		private int hasMore_;

		@Override
		public int getHasMore() {
			return hasMore_;
		}

		private void setHasMore(int value) {

			hasMore_ = value;
		}

		private void clearHasMore() {

			hasMore_ = 0;
		}

		/**
		 * Length-delimited field, so its wire tag is (3 << 3) | 2 = 26. Each element is one
		 * occurrence of the tag on the wire.
		 */
		public static final int ORDERLIST_FIELD_NUMBER = 3;
		private com.google.protobuf.Internal.ProtobufList<
			GetOrderDetailResultRespMsg.OrderInfo> orderList_;

		/**
		 * Returns the backing list itself, not a copy, so changing it affects this message.
		 * Changes are rejected once MAKE_IMMUTABLE has frozen the list.
		 */
		@Override
		public java.util.List<GetOrderDetailResultRespMsg.OrderInfo> getOrderListList() {
			return orderList_;
		}

		/**
		 * Same backing list, typed as the OrBuilder view for read-only use.
		 */
		public java.util.List<? extends GetOrderDetailResultRespMsg.OrderInfoOrBuilder>
		getOrderListOrBuilderList() {
			return orderList_;
		}

		@Override
		public int getOrderListCount() {
			return orderList_.size();
		}

		@Override
		public GetOrderDetailResultRespMsg.OrderInfo getOrderList(int index) {
			return orderList_.get(index);
		}

		public GetOrderDetailResultRespMsg.OrderInfoOrBuilder
		getOrderListOrBuilder(int index) {
			return orderList_.get(index);
		}

		/**
		 * Copies the list before the first write whenever it is the shared empty list or has been
		 * frozen. This keeps the default instance and earlier built messages from being changed
		 * through this one.
		 */
		private void ensureOrderListIsMutable() {
			if (!orderList_.isModifiable()) {
				orderList_ =
						com.google.protobuf.GeneratedMessageLite.mutableCopy(orderList_);
			}
		}

		/**
		 * A null element is rejected up front. An index outside 0..size-1 fails in the list's set
		 * call.
		 */
		private void setOrderList(
				int index, GetOrderDetailResultRespMsg.OrderInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureOrderListIsMutable();
			orderList_.set(index, value);
		}

		/**
		 * build() runs now, so later changes to the builder do not reach the stored element.
		 */
		private void setOrderList(
				int index, GetOrderDetailResultRespMsg.OrderInfo.Builder builderForValue) {
			ensureOrderListIsMutable();
			orderList_.set(index, builderForValue.build());
		}

		private void addOrderList(GetOrderDetailResultRespMsg.OrderInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureOrderListIsMutable();
			orderList_.add(value);
		}

		private void addOrderList(
				int index, GetOrderDetailResultRespMsg.OrderInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureOrderListIsMutable();
			orderList_.add(index, value);
		}

		private void addOrderList(
				GetOrderDetailResultRespMsg.OrderInfo.Builder builderForValue) {
			ensureOrderListIsMutable();
			orderList_.add(builderForValue.build());
		}

		private void addOrderList(
				int index, GetOrderDetailResultRespMsg.OrderInfo.Builder builderForValue) {
			ensureOrderListIsMutable();
			orderList_.add(index, builderForValue.build());
		}

		/**
		 * Appends the values in iteration order after any existing elements.
		 */
		private void addAllOrderList(
				Iterable<? extends GetOrderDetailResultRespMsg.OrderInfo> values) {
			ensureOrderListIsMutable();
			com.google.protobuf.AbstractMessageLite.addAll(
					values, orderList_);
		}

		/**
		 * Swaps in the shared empty list instead of clearing in place, so a list shared with
		 * another message is left intact.
		 */
		private void clearOrderList() {
			orderList_ = emptyProtobufList();
		}

		/**
		 * Later elements shift down by one. An index out of range fails in the list.
		 */
		private void removeOrderList(int index) {
			ensureOrderListIsMutable();
			orderList_.remove(index);
		}

		/**
		 * Writes fields in field-number order, and each order becomes a length-delimited record. A
		 * message with both ints at zero and no orders writes zero bytes.
		 */
		@Override
		public void writeTo(com.google.protobuf.CodedOutputStream output)
				throws java.io.IOException {
			if (returnCode_ != 0) {
				output.writeInt32(1, returnCode_);
			}
			if (hasMore_ != 0) {
				output.writeInt32(2, hasMore_);
			}
			for (int i = 0; i < orderList_.size(); i++) {
				output.writeMessage(3, orderList_.get(i));
			}
		}

		/**
		 * A memoized size of -1 means it has not been computed yet. Caching is sound because a
		 * message reached through getters is not changed after it is built. For example, return
		 * code 5 costs 1 tag byte plus 1 varint byte, which is 2. A negative int32 is encoded as a
		 * 10-byte varint, so it costs 11 bytes.
		 */
		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (returnCode_ != 0) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt32Size(1, returnCode_);
			}
			if (hasMore_ != 0) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt32Size(2, hasMore_);
			}
			for (int i = 0; i < orderList_.size(); i++) {
				size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(3, orderList_.get(i));
			}
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Every parse overload delegates to GeneratedMessageLite with DEFAULT_INSTANCE as the
		 * prototype. Malformed input fails with InvalidProtocolBufferException.
		 */
		public static GetOrderListResp parseFrom(
				com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static GetOrderListResp parseFrom(
				com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static GetOrderListResp parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static GetOrderListResp parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static GetOrderListResp parseFrom(java.io.InputStream input)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static GetOrderListResp parseFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		/**
		 * Reads a varint length prefix first, then parses exactly that many bytes as one message.
		 */
		public static GetOrderListResp parseDelimitedFrom(java.io.InputStream input)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static GetOrderListResp parseDelimitedFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static GetOrderListResp parseFrom(
				com.google.protobuf.CodedInputStream input)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static GetOrderListResp parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		/**
		 * Starts from the empty default instance. The overload taking a prototype then merges that
		 * message's fields in.
		 */
		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(GetOrderListResp prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		/**
		 * Single dispatch point that the GeneratedMessageLite base class calls for creation,
		 * freezing, merging, parsing and parser lookup.
		 */
		@Override
		protected final Object dynamicMethod(
				com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new GetOrderListResp();
				}
				// Any non-null result means initialized. This message declares no required fields,
				// so the check always passes.
				case IS_INITIALIZED: {
					return DEFAULT_INSTANCE;
				}
				// Only the list needs freezing, because the int fields are plain values.
				case MAKE_IMMUTABLE: {
					orderList_.makeImmutable();
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				// Merges other into this message according to the visitor. With MergeFromVisitor,
				// a nonzero int in other replaces this one and the lists are concatenated. For
				// example, this return code 3 merged with other's 0 stays 3.
				case VISIT: {
					com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
					GetOrderListResp other = (GetOrderListResp) arg1;
					returnCode_ = visitor.visitInt(returnCode_ != 0, returnCode_,
							other.returnCode_ != 0, other.returnCode_);
					hasMore_ = visitor.visitInt(hasMore_ != 0, hasMore_,
							other.hasMore_ != 0, other.hasMore_);
					orderList_= visitor.visitList(orderList_, other.orderList_);
					if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
						bitField0_ |= other.bitField0_;
					}
					return this;
				}
				// Reads tags until tag 0, which marks the end of input. Unknown tags are skipped.
				// If skipField returns false, reading also stops.
				case MERGE_FROM_STREAM: {
					com.google.protobuf.CodedInputStream input =
							(com.google.protobuf.CodedInputStream) arg0;
					com.google.protobuf.ExtensionRegistryLite extensionRegistry =
							(com.google.protobuf.ExtensionRegistryLite) arg1;
					boolean done = false;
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
								// Tag 8 is field 1 as a varint. If the tag appears more than once,
								// the last value wins.
								case 8: {

									returnCode_ = input.readInt32();
									break;
								}
								case 16: {

									hasMore_ = input.readInt32();
									break;
								}
								// Each tag-26 record appends one parsed OrderInfo, so repeated
								// records accumulate in wire order.
								case 26: {
									if (!orderList_.isModifiable()) {
										orderList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(orderList_);
									}
									orderList_.add(
											input.readMessage(GetOrderDetailResultRespMsg.OrderInfo.parser(), extensionRegistry));
									break;
								}
							}
						} catch (com.google.protobuf.InvalidProtocolBufferException e) {
							// Wraps the failure together with the partly filled message, so the
							// fields read before the error stay available.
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
					// Double-checked locking on the volatile PARSER makes concurrent first callers
					// share one parser instance.
					if (PARSER == null) {    synchronized (GetOrderListResp.class) {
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
		 * Frozen in the static block before any use. Builders, parsers and clearing methods all
		 * start from this instance.
		 */
		private static final GetOrderListResp DEFAULT_INSTANCE;

		static {
			DEFAULT_INSTANCE = new GetOrderListResp();
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static GetOrderListResp getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile com.google.protobuf.Parser<GetOrderListResp> PARSER;

		public static com.google.protobuf.Parser<GetOrderListResp> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
		/**
		 * Holds a private instance that copyOnWrite duplicates before each mutation. The setters
		 * then change that copy, and the message returned by an earlier build stays unchanged.
		 */
		public static final class Builder extends
				com.google.protobuf.GeneratedMessageLite.Builder<
				GetOrderListResp, Builder> implements
				GetOrderListRespOrBuilder {
			private Builder() {
				super(DEFAULT_INSTANCE);
			}

			@Override
			public int getReturnCode() {
				return instance.getReturnCode();
			}

			public Builder setReturnCode(int value) {
				copyOnWrite();
				instance.setReturnCode(value);
				return this;
			}

			public Builder clearReturnCode() {
				copyOnWrite();
				instance.clearReturnCode();
				return this;
			}

			@Override
			public int getHasMore() {
				return instance.getHasMore();
			}

			public Builder setHasMore(int value) {
				copyOnWrite();
				instance.setHasMore(value);
				return this;
			}

			public Builder clearHasMore() {
				copyOnWrite();
				instance.clearHasMore();
				return this;
			}

			/**
			 * Wraps the list as unmodifiable, because the instance's list may be mutable and must
			 * change only through the Builder's methods.
			 */
			@Override
			public java.util.List<GetOrderDetailResultRespMsg.OrderInfo> getOrderListList() {
				return java.util.Collections.unmodifiableList(
						instance.getOrderListList());
			}

			@Override
			public int getOrderListCount() {
				return instance.getOrderListCount();
			}
			@Override
			public GetOrderDetailResultRespMsg.OrderInfo getOrderList(int index) {
				return instance.getOrderList(index);
			}

			public Builder setOrderList(
					int index, GetOrderDetailResultRespMsg.OrderInfo value) {
				copyOnWrite();
				instance.setOrderList(index, value);
				return this;
			}

			public Builder setOrderList(
					int index, GetOrderDetailResultRespMsg.OrderInfo.Builder builderForValue) {
				copyOnWrite();
				instance.setOrderList(index, builderForValue);
				return this;
			}

			public Builder addOrderList(GetOrderDetailResultRespMsg.OrderInfo value) {
				copyOnWrite();
				instance.addOrderList(value);
				return this;
			}

			public Builder addOrderList(
					int index, GetOrderDetailResultRespMsg.OrderInfo value) {
				copyOnWrite();
				instance.addOrderList(index, value);
				return this;
			}

			public Builder addOrderList(
					GetOrderDetailResultRespMsg.OrderInfo.Builder builderForValue) {
				copyOnWrite();
				instance.addOrderList(builderForValue);
				return this;
			}

			public Builder addOrderList(
					int index, GetOrderDetailResultRespMsg.OrderInfo.Builder builderForValue) {
				copyOnWrite();
				instance.addOrderList(index, builderForValue);
				return this;
			}

			public Builder addAllOrderList(
					Iterable<? extends GetOrderDetailResultRespMsg.OrderInfo> values) {
				copyOnWrite();
				instance.addAllOrderList(values);
				return this;
			}

			public Builder clearOrderList() {
				copyOnWrite();
				instance.clearOrderList();
				return this;
			}

			public Builder removeOrderList(int index) {
				copyOnWrite();
				instance.removeOrderList(index);
				return this;
			}
		}
	}
}
