/*
 * Serializes and parses the order-detail and menu message families with their scalar and string
 * fields set, then compares each original with its parsed copy. fill sets fields by reflection, so
 * fields added to a builder are covered without editing the test. Each builder gets its own seed,
 * so values differ between messages. Besides whole-message equality, chosen nested fields are
 * compared one by one so that a failure names the broken part.
 */
package cn.ixtavel.diancaibao.msg;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;

/**
 * The two merged message families come back from toByteArray() and parseFrom with every field.
 */
public class MsgRoundTripTest {

    /** Sets every scalar and string field of a builder to its own non-default value. */
    private static <B> B fill(B builder, int seed) throws Exception {
        // n starts at the seed and rises once for every one-argument setter. Ints get n, and
        // strings get the field name plus n: a setDishName reached at n 201 sets DishName201.
        // getMethods has no fixed order, so the exact numbers may vary, but within one builder
        // they never repeat.
        int n = seed;
        for (Method m : builder.getClass().getMethods()) {
            // Setters taking any other type (long, enum, nested message or builder) still advance
            // n but are left unset.
            if (!m.getName().startsWith("set") || m.getParameterCount() != 1) continue;
            Class<?> t = m.getParameterTypes()[0];
            n++;
            if (t == int.class) m.invoke(builder, n);
            else if (t == String.class) m.invoke(builder, m.getName().substring(3) + n);
        }
        return builder;
    }

    @Test
    public void orderDetailRoundTrip() throws Exception {
        GetOrderDetailResultRespMsg.OrderDetailDishList sub =
                fill(GetOrderDetailResultRespMsg.OrderDetailDishList.newBuilder(), 100).build();
        GetOrderDetailResultRespMsg.OrderDetailDishList dish =
                fill(GetOrderDetailResultRespMsg.OrderDetailDishList.newBuilder(), 200)
                        .addSubDishList(sub).addSetMealDishList(sub).build();
        GetOrderDetailResultRespMsg.OrderInfo order = fill(GetOrderDetailResultRespMsg.OrderInfo.newBuilder(), 300)
                .addDishList(dish).addReduceDishList(sub)
                .addBlock(GetOrderDetailResultRespMsg.OrderBlock.newBuilder().setBlockName("hot").setBlockCount(3))
                .build();
        GetOrderDetailResultRespMsg.GetOrderDetailResultResp resp =
                GetOrderDetailResultRespMsg.GetOrderDetailResultResp.newBuilder()
                        .setReturnCode(200).setOrderInfo(order)
                        .addOrderPayWay(fill(GetOrderDetailResultRespMsg.PayWayInfo.newBuilder(), 400))
                        .build();

        byte[] bytes = resp.toByteArray();
        GetOrderDetailResultRespMsg.GetOrderDetailResultResp back =
                GetOrderDetailResultRespMsg.GetOrderDetailResultResp.parseFrom(bytes);

        // Equality covers every field. The checks that follow show which nested part broke.
        assertEquals(resp, back);
        GetOrderDetailResultRespMsg.OrderDetailDishList backDish = back.getOrderInfo().getDishList(0);
        assertEquals(dish.getDishName(), backDish.getDishName());
        assertEquals(dish.getWeight(), backDish.getWeight());
        assertEquals(dish.getCancelNum(), backDish.getCancelNum());
        assertEquals(sub.getAttrCombo(), backDish.getSubDishList(0).getAttrCombo());
        assertEquals(sub.getDishId(), backDish.getSetMealDishList(0).getDishId());
        assertEquals("hot", back.getOrderInfo().getBlock(0).getBlockName());
        assertEquals(3, back.getOrderInfo().getBlock(0).getBlockCount());
        assertEquals(order.getOrderId(), back.getOrderInfo().getOrderId());
        assertEquals(resp.getOrderPayWay(0).getPayWayDesc(), back.getOrderPayWay(0).getPayWayDesc());
        // SocketService reads every reply as CommonResp first: returnCode must be field 1.
        assertEquals(200, CommonRespMsg.CommonResp.parseFrom(bytes).getReturnCode());
    }

    @Test
    public void menuRoundTrip() throws Exception {
        GetMenuRespMsg.PropsBean props = fill(GetMenuRespMsg.PropsBean.newBuilder(), 10)
                .addPropsConfigList(fill(GetMenuRespMsg.PropsConfig.newBuilder(), 20)).build();
        GetMenuRespMsg.Dish garnish = fill(GetMenuRespMsg.Dish.newBuilder(), 30).build();
        GetMenuRespMsg.Dish dish = fill(GetMenuRespMsg.Dish.newBuilder(), 60)
                .addPropsList(props).addNotInfluencePricepropsList(props).addGarnish(garnish)
                .addPriceProps(fill(GetMenuRespMsg.MenuAttrPrice.newBuilder(), 90))
                .build();
        // fill never sets enums, so this one is set by hand and checked after parsing.
        GetMenuRespMsg.SpecialDish special = fill(GetMenuRespMsg.SpecialDish.newBuilder(), 100)
                .setUnavailableType(GetMenuRespMsg.SpecialDish.UnavailableType.ONLY_USE_IN_DINNER)
                .addSpecialAttrCombo(fill(GetMenuRespMsg.SpecialAttrCombo.newBuilder(), 120)).build();
        // A garnish dish is reused as a sold-out entry, putting the Dish type into a second
        // repeated field of the response.
        GetMenuRespMsg.GetMenuResp menu = GetMenuRespMsg.GetMenuResp.newBuilder()
                .setReturnCode(200).addSpecialDishes(special).addAllDish(dish).addSoldOutDishes(garnish)
                .addGroupInfoList(fill(GetMenuRespMsg.GroupInfo.newBuilder(), 140))
                .build();

        GetMenuRespMsg.GetMenuResp back = GetMenuRespMsg.GetMenuResp.parseFrom(menu.toByteArray());

        assertEquals(menu, back);
        GetMenuRespMsg.Dish backDish = back.getAllDish(0);
        assertEquals(dish.getDishName(), backDish.getDishName());
        assertEquals(dish.getPresentPrice(), backDish.getPresentPrice());
        assertEquals(props.getName(), backDish.getPropsList(0).getName());
        assertEquals(props.getPropsConfigList(0).getOptionName(),
                backDish.getPropsList(0).getPropsConfigList(0).getOptionName());
        assertEquals(garnish.getDishId(), backDish.getGarnish(0).getDishId());
        assertEquals(dish.getPriceProps(0).getVipPrice(), backDish.getPriceProps(0).getVipPrice());
        GetMenuRespMsg.SpecialDish backSpecial = back.getSpecialDishes(0);
        assertEquals(special.getDishName(), backSpecial.getDishName());
        assertEquals(GetMenuRespMsg.SpecialDish.UnavailableType.ONLY_USE_IN_DINNER, backSpecial.getUnavailableType());
        assertEquals(special.getSpecialAttrCombo(0).getOptionName(), backSpecial.getSpecialAttrCombo(0).getOptionName());
        // Group info comes from a separately seeded builder, so its dish ids differ from every
        // other string in the message.
        assertEquals(menu.getGroupInfoList(0).getDishIds(), back.getGroupInfoList(0).getDishIds());
    }
}
