/*
 * Converts Moneta Money values to and from a JSON object that holds a stripped amount and a
 * currency code, acting as both the writer and the reader for the JSON library.
 */
package app.money;

import java.lang.reflect.Type;
import java.math.BigDecimal;

import javax.money.Monetary;

import jsondata.JsonMap;

import org.javamoney.moneta.Money;

import parser.ReaderContext;

import reader.ValueReader;

import serializer.JsonWriter;
import serializer.SerializerContext;
import serializer.ValueWriter;

public final class MoneyCodec implements ValueWriter, ValueReader {
    /**
     * Holds no state, so one shared instance can serve every field in both directions.
     */
    public static final MoneyCodec INSTANCE = new MoneyCodec();

    @Override
    public final void write(SerializerContext serializer, Object object, Object fieldName, Type fieldType, int features) {
        Money money = (Money) object;
        if (money == null) {
            serializer.writeNull();
            return;
        }
        JsonWriter writer = serializer.out;
        writer.write('{');
        // The key is written one character at a time, so the output is
        // {"numberStripped":<amount>,"currency":"<code>"}.
        for (char c : "\"numberStripped\":".toCharArray()) {
            writer.write(c);
        }
        writer.writeNumberField(money.getNumberStripped());
        writer.writeStringField(',', "currency", money.getCurrency().getCurrencyCode());
        writer.write('}');
    }

    @Override
    public final Object read(ReaderContext parser, Type type, Object fieldName) {
        JsonMap jsonObject = parser.parseObject();
        Object currencyObj = jsonObject.get("currency");
        String currencyString = null;
        // The currency may arrive as an object carrying currencyCode or as a plain code string;
        // any other shape leaves it null.
        if (currencyObj instanceof JsonMap) {
            currencyString = ((JsonMap) currencyObj).getString("currencyCode");
        } else if (currencyObj instanceof String) {
            currencyString = (String) currencyObj;
        }
        Object numberObj = jsonObject.get("numberStripped");
        // Only a BigDecimal amount is accepted; a missing amount or one of another type ends in
        // UnsupportedOperationException.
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
