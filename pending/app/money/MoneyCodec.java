package app.money;

import java.lang.reflect.Type;
import java.math.BigDecimal;

import javax.money.Monetary;

import com.alibaba.fastjson.JSONObject;

import org.javamoney.moneta.Money;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;

/**
 * Converts Money to and from JSON. INSTANCE is one shared codec and holds no fields.
 */
public final class MoneyCodec implements ObjectSerializer, ObjectDeserializer {
    public static final MoneyCodec INSTANCE = new MoneyCodec();

    /**
     * A null value is written as JSON null. Otherwise the stripped amount is written, then the
     * currency code after a comma, then the closing brace.
     */
    @Override
    public final void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
        Money money = (Money) object;
        if (money == null) {
            serializer.writeNull();
            return;
        }
        SerializeWriter writer = serializer.out;
        writer.writeFieldValue('{', "numberStripped", money.getNumberStripped());
        writer.writeFieldValue(',', "currency", money.getCurrency().getCurrencyCode());
        writer.write('}');
    }

    /**
     * The currency may be a nested object holding currencyCode, or a plain string. The amount must
     * arrive as a BigDecimal under numberStripped; anything else throws
     * UnsupportedOperationException.
     */
    @Override
    public final Object deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONObject jsonObject = parser.parseObject();
        Object currencyObj = jsonObject.get("currency");
        String currencyString = null;
        if (currencyObj instanceof JSONObject) {
            currencyString = ((JSONObject) currencyObj).getString("currencyCode");
        } else if (currencyObj instanceof String) {
            currencyString = (String) currencyObj;
        }
        Object numberObj = jsonObject.get("numberStripped");
        if (numberObj instanceof BigDecimal) {
            BigDecimal numberStripped = (BigDecimal) numberObj;
            return Money.of(numberStripped, Monetary.getCurrency(currencyString));
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getFastMatchToken() {
        return 0;
    }
}
