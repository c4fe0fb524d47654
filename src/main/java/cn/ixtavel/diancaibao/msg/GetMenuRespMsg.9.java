package cn.ixtavel.diancaibao.msg;

import com.google.b.f;
import com.google.b.g;
import com.google.b.h;
import com.google.b.l;
import com.google.b.o;
import com.google.b.r;
import com.google.b.x;
import com.google.b.z;

import java.io.IOException;
import java.io.InputStream;

public final class GetMenuRespMsg {

  public interface PropsConfigOrBuilder extends x {
    int getIsAvailable();
    String getOptionName();
    f getOptionNameBytes();
  }

  public static final class PropsConfig extends o<PropsConfig, PropsConfig.Builder> implements PropsConfigOrBuilder {
    private PropsConfig() {}

    public static final int ISAVAILABLE_FIELD_NUMBER = 1;
    private int isAvailable_;
    public int getIsAvailable() {
      return isAvailable_;
    }
    private void setIsAvailable(int value) {
      
      isAvailable_ = value;
    }
    private void clearIsAvailable() {
      
      isAvailable_ = 0;
    }

    public static final int OPTIONNAME_FIELD_NUMBER = 2;
    private String optionName_ = "";
    public String getOptionName() {
      return optionName_;
    }
    public f getOptionNameBytes() {
      return f.a(optionName_);
    }
    private void setOptionName(
        String value) {
      // Null is rejected here, because writeTo and getSerializedSize call isEmpty on this field.
      if (value == null) { throw new NullPointerException(); }
      
      optionName_ = value;
    }
    private void clearOptionName() {
      
      // This resets to the default instance's value, which is "".
      optionName_ = getDefaultInstance().getOptionName();
    }
    private void setOptionNameBytes(
        f value) {
      if (value == null) { throw new NullPointerException(); }
      // The bytes must be valid UTF-8 before they are stored as a string.
      checkByteStringIsUtf8(value);
      
      optionName_ = value.c();
    }

    /**
     * Fields holding 0 or "" are skipped, so a reader cannot tell a zero or empty value from an
     * absent one. getSerializedSize must use the same conditions.
     */
    public void writeTo(h output) throws IOException {
      if (isAvailable_ != 0) {
        output.a(1, isAvailable_);
      }
      if (!optionName_.isEmpty()) {
        output.a(2, getOptionName());
      }
    }

    public int getSerializedSize() {
      // -1 means the size has not been computed yet. The result is cached, so it must match what
      // writeTo emits.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (isAvailable_ != 0) {
        size += h
          .d(1, isAvailable_);
      }
      if (!optionName_.isEmpty()) {
        size += h
          .b(2, getOptionName());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static PropsConfig parseFrom(
        f data)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PropsConfig parseFrom(
        f data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PropsConfig parseFrom(byte[] data)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PropsConfig parseFrom(
        byte[] data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PropsConfig parseFrom(InputStream input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PropsConfig parseFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PropsConfig parseDelimitedFrom(InputStream input)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PropsConfig parseDelimitedFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PropsConfig parseFrom(g input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PropsConfig parseFrom(
        g input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * The prototype is merged into a fresh builder, so later builder changes do not touch the
     * prototype.
     */
    public static Builder newBuilder(PropsConfig prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        o.a_2<
          PropsConfig, Builder> implements
        PropsConfigOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public int getIsAvailable() {
        return instance.getIsAvailable();
      }
      /**
       * Each mutator calls copyOnWrite before changing instance and returns this, so calls can be
       * chained.
       */
      public Builder setIsAvailable(int value) {
        copyOnWrite();
        instance.setIsAvailable(value);
        return this;
      }
      public Builder clearIsAvailable() {
        copyOnWrite();
        instance.clearIsAvailable();
        return this;
      }


      public String getOptionName() {
        return instance.getOptionName();
      }
      public f getOptionNameBytes() {
        return instance.getOptionNameBytes();
      }

      public Builder setOptionName(String value) {
        copyOnWrite();
        instance.setOptionName(value);
        return this;
      }
      public Builder clearOptionName() {
        copyOnWrite();
        instance.clearOptionName();
        return this;
      }
      public Builder setOptionNameBytes(
          f value) {
        copyOnWrite();
        instance.setOptionNameBytes(value);
        return this;
      }
    }
    protected final Object dynamicMethod(
        o.j method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PropsConfig();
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
        // Fields are merged one by one. A nonzero number or non-empty string counts as present,
        // matching the rule writeTo uses.
        case VISIT: {
          o.k visitor = (o.k) arg0;
          PropsConfig other = (PropsConfig) arg1;
          isAvailable_ = visitor.a(isAvailable_ != 0, isAvailable_,
              other.isAvailable_ != 0, other.isAvailable_);
          optionName_ = visitor.a(
              !optionName_.isEmpty(), optionName_,
              !other.optionName_.isEmpty(), other.optionName_);
          o.i info = o.i.a;
          return this;
        }
        case MERGE_FROM_STREAM: {
          g input = (g) arg0;
          l extensionRegistry = (l) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              switch (tag) {
                // Tag 0 ends the loop. Any other unmatched tag is passed to input.b, and the loop
                // stops when that returns false.
                case 0: {
                  done = true;
                  break;
                }
                default: {
                  if (!input.b(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with wire type 0 (1 << 3 | 0 = 8). Changing
                // ISAVAILABLE_FIELD_NUMBER without changing this case breaks parsing.
                case 8: {
                  isAvailable_ = input.f();
                  break;
                }
                // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18), a length-delimited string.
                case 18: {
                  String s = input.j();
                  
                  optionName_ = s;
                  break;
                }
              }
            } catch (r e) {
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new r(e.getMessage()).a(this));
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation relies on PARSER being volatile, so other threads never see a
          // half-built parser.
          if (PARSER == null) {    synchronized (PropsConfig.class) {
              if (PARSER == null) {
                PARSER = new o.b<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    /**
     * The shared default is frozen at class load. Builders start from it and the clear methods
     * read their empty values from it.
     */
    private static final PropsConfig DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PropsConfig();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PropsConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile z<PropsConfig> PARSER;

    public static z<PropsConfig> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MenuAttrPriceOrBuilder extends x {
    String getId();
    f getIdBytes();
    String getOptions();
    f getOptionsBytes();
    int getPrice();
    int getVipPrice();
  }

  public static final class MenuAttrPrice extends o<MenuAttrPrice, MenuAttrPrice.Builder> implements MenuAttrPriceOrBuilder {
    /**
     * Both strings start as "" rather than null. writeTo, getSerializedSize and VISIT call isEmpty
     * on them without a null check.
     */
    private MenuAttrPrice() {
      id_ = "";
      options_ = "";
    }

    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    public String getId() {
      return id_;
    }
    public f getIdBytes() {
      return f.a(id_);
    }
    private void setId(
        String value) {
      // Null is refused so id_ always stays non-null for the isEmpty checks.
      if (value == null) { throw new NullPointerException(); }
      
      id_ = value;
    }
    private void clearId() {
      
      id_ = getDefaultInstance().getId();
    }
    private void setIdBytes(
        f value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      
      id_ = value.c();
    }

    public static final int OPTIONS_FIELD_NUMBER = 2;
    private String options_;
    public String getOptions() {
      return options_;
    }
    public f getOptionsBytes() {
      return f.a(options_);
    }
    private void setOptions(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      
      options_ = value;
    }
    private void clearOptions() {
      
      options_ = getDefaultInstance().getOptions();
    }
    private void setOptionsBytes(
        f value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      
      options_ = value.c();
    }

    public static final int PRICE_FIELD_NUMBER = 3;
    private int price_;
    public int getPrice() {
      return price_;
    }
    private void setPrice(int value) {
      
      price_ = value;
    }
    private void clearPrice() {
      
      price_ = 0;
    }

    public static final int VIPPRICE_FIELD_NUMBER = 4;
    private int vipPrice_;
    public int getVipPrice() {
      return vipPrice_;
    }
    private void setVipPrice(int value) {
      
      vipPrice_ = value;
    }
    private void clearVipPrice() {
      
      vipPrice_ = 0;
    }

    /**
     * Fields are written in field-number order, and any field holding 0 or "" is left out.
     */
    public void writeTo(h output) throws IOException {
      if (!id_.isEmpty()) {
        output.a(1, getId());
      }
      if (!options_.isEmpty()) {
        output.a(2, getOptions());
      }
      if (price_ != 0) {
        output.a(3, price_);
      }
      if (vipPrice_ != 0) {
        output.a(4, vipPrice_);
      }
    }

    /**
     * This must mirror writeTo field for field. -1 in memoizedSerializedSize means the size has
     * not been computed yet.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!id_.isEmpty()) {
        size += h
          .b(1, getId());
      }
      if (!options_.isEmpty()) {
        size += h
          .b(2, getOptions());
      }
      if (price_ != 0) {
        size += h
          .d(3, price_);
      }
      if (vipPrice_ != 0) {
        size += h
          .d(4, vipPrice_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static MenuAttrPrice parseFrom(
        f data)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MenuAttrPrice parseFrom(
        f data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MenuAttrPrice parseFrom(byte[] data)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MenuAttrPrice parseFrom(
        byte[] data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MenuAttrPrice parseFrom(InputStream input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MenuAttrPrice parseFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MenuAttrPrice parseDelimitedFrom(InputStream input)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MenuAttrPrice parseDelimitedFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MenuAttrPrice parseFrom(g input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MenuAttrPrice parseFrom(
        g input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(MenuAttrPrice prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        o.a_2<
          MenuAttrPrice, Builder> implements
        MenuAttrPriceOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public String getId() {
        return instance.getId();
      }
      public f getIdBytes() {
        return instance.getIdBytes();
      }

      public Builder setId(String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      public Builder setIdBytes(
          f value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }


      public String getOptions() {
        return instance.getOptions();
      }
      public f getOptionsBytes() {
        return instance.getOptionsBytes();
      }

      public Builder setOptions(String value) {
        copyOnWrite();
        instance.setOptions(value);
        return this;
      }
      public Builder clearOptions() {
        copyOnWrite();
        instance.clearOptions();
        return this;
      }
      public Builder setOptionsBytes(
          f value) {
        copyOnWrite();
        instance.setOptionsBytes(value);
        return this;
      }


      public int getPrice() {
        return instance.getPrice();
      }
      public Builder setPrice(int value) {
        copyOnWrite();
        instance.setPrice(value);
        return this;
      }
      public Builder clearPrice() {
        copyOnWrite();
        instance.clearPrice();
        return this;
      }


      public int getVipPrice() {
        return instance.getVipPrice();
      }
      public Builder setVipPrice(int value) {
        copyOnWrite();
        instance.setVipPrice(value);
        return this;
      }
      public Builder clearVipPrice() {
        copyOnWrite();
        instance.clearVipPrice();
        return this;
      }
    }
    protected final Object dynamicMethod(
        o.j method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MenuAttrPrice();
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
        // A nonzero price or non-empty string counts as set. A price of 0 cannot override another
        // message's price.
        case VISIT: {
          o.k visitor = (o.k) arg0;
          MenuAttrPrice other = (MenuAttrPrice) arg1;
          id_ = visitor.a(
              !id_.isEmpty(), id_,
              !other.id_.isEmpty(), other.id_);
          options_ = visitor.a(
              !options_.isEmpty(), options_,
              !other.options_.isEmpty(), other.options_);
          price_ = visitor.a(price_ != 0, price_,
              other.price_ != 0, other.price_);
          vipPrice_ = visitor.a(vipPrice_ != 0, vipPrice_,
              other.vipPrice_ != 0, other.vipPrice_);
          o.i info = o.i.a;
          return this;
        }
        case MERGE_FROM_STREAM: {
          g input = (g) arg0;
          l extensionRegistry = (l) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              switch (tag) {
                // Tag 0 ends the loop. Any other unknown tag goes to input.b, and parsing stops
                // when that returns false.
                case 0: {
                  done = true;
                  break;
                }
                default: {
                  if (!input.b(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), the id string.
                case 10: {
                  String s = input.j();
                  
                  id_ = s;
                  break;
                }
                // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18), the options string.
                case 18: {
                  String s = input.j();
                  
                  options_ = s;
                  break;
                }
                // Tag 24 is field 3 with wire type 0 (3 << 3 | 0 = 24).
                case 24: {
                  price_ = input.f();
                  break;
                }
                // Tag 32 is field 4 with wire type 0 (4 << 3 | 0 = 32).
                case 32: {
                  vipPrice_ = input.f();
                  break;
                }
              }
            } catch (r e) {
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new r(e.getMessage()).a(this));
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // PARSER is volatile so this lazy, locked creation is seen fully built by every thread.
          if (PARSER == null) {    synchronized (MenuAttrPrice.class) {
              if (PARSER == null) {
                PARSER = new o.b<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    /**
     * The frozen default is shared by every new builder and by the clear methods.
     */
    private static final MenuAttrPrice DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MenuAttrPrice();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static MenuAttrPrice getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile z<MenuAttrPrice> PARSER;

    public static z<MenuAttrPrice> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
