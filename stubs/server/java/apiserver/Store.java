/*
 * Part of the stand-in for the laundry app's API server (see ApiServer): its state, kept in memory,
 * and the rules that every reply is computed by.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    private static final List<String> ACTIVE = Arrays.asList("A", "RS");
    private static final List<String> FINISHED = Arrays.asList("C", "R", "CC", "CS", "CO", "MN");
    private static final String[] ADDRESS_FIELDS = {"address", "city", "state", "zip", "phone"};

    private final JsonObject catalogue;
    private final BigDecimal taxRate;
    private final Map<String, JsonObject> units = new HashMap<>();
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    private final Map<String, JsonObject> bookings = new LinkedHashMap<>();
    private int nextId = 1;
    /** Where relative image paths of the catalogue are resolved; set from each request's Host. */
    String imageBase = "";

    Store(JsonObject catalogue) {
        this.catalogue = catalogue;
        taxRate = catalogue.get("tax_rate").getAsBigDecimal();
        for (JsonElement service : catalogue.getAsJsonArray("services")) {
            for (JsonElement unit : service.getAsJsonObject().getAsJsonArray("units")) {
                JsonObject copy = unit.getAsJsonObject().deepCopy();
                copy.addProperty("service_id", str(service, "id"));
                copy.addProperty("service_name", str(service, "name"));
                units.put(str(unit, "id"), copy);
            }
        }
        for (JsonElement demo : catalogue.getAsJsonArray("customers")) {
            JsonObject customer = demo.getAsJsonObject().deepCopy();
            String id = id();
            customer.addProperty("id", id);
            customers.put(id, customer);
            JsonArray saved = customer.remove("addresses").getAsJsonArray();
            for (JsonElement address : saved) {
                address.getAsJsonObject().addProperty("user_id", id);
                saveAddress(id(), address.getAsJsonObject());
            }
            for (JsonElement booking : customer.remove("bookings").getAsJsonArray()) {
                JsonObject b = booking.getAsJsonObject();
                b.addProperty("user_id", id);
                b.addProperty("booked_on", str(b, "pickup_date"));
                copyAddress(saved.get(0).getAsJsonObject(), b);
                saveBooking(b);
            }
        }
    }

    // Customers

    JsonObject login(String email, String password) {
        JsonObject customer = byEmail(email);
        boolean ok = customer != null && str(customer, "password").equals(password);
        JsonObject reply = status(ok, ok ? 200 : 404);
        if (ok) {
            JsonObject data = profileData(customer);
            data.addProperty("id", str(customer, "id"));
            data.addProperty("fullname", str(customer, "first_name") + " " + str(customer, "last_name"));
            reply.add("response", data);
        }
        return reply;
    }

    JsonObject addCustomer(Map<String, String> f) {
        for (String key : new String[]{"first_name", "last_name", "email", "password"}) {
            if (blank(f.get(key))) {
                return status(false, 400);
            }
        }
        if (byEmail(f.get("email")) != null) {
            return status(false, 404);
        }
        if (!f.get("password").equals(f.get("cpassword"))) {
            return status(false, 400);
        }
        JsonObject customer = new JsonObject();
        String id = id();
        customer.addProperty("id", id);
        for (String key : new String[]{"first_name", "last_name", "email", "password"}) {
            customer.addProperty(key, f.get(key));
        }
        customers.put(id, customer);
        return status(true, 200);
    }

    JsonObject profile(String userId) {
        JsonObject customer = customers.get(userId);
        JsonObject reply = status(customer != null, customer != null ? 200 : 404);
        JsonArray list = new JsonArray();
        if (customer != null) {
            list.add(profileData(customer));
        }
        reply.add("response", list);
        return reply;
    }

    /** The profile form's fields of a customer. */
    private static JsonObject profileData(JsonObject customer) {
        JsonObject data = new JsonObject();
        data.addProperty("user_email", str(customer, "email"));
        for (String key : new String[]{"first_name", "last_name", "phone", "address", "city", "state", "zip"}) {
            data.addProperty(key, str(customer, key));
        }
        return data;
    }

    JsonObject updateProfile(Map<String, String> f) {
        JsonObject customer = customers.get(f.get("user_id"));
        if (customer == null) {
            return status(false, 404);
        }
        customer.addProperty("first_name", f.get("firstname"));
        customer.addProperty("last_name", f.get("lastname"));
        for (String key : new String[]{"phone", "address", "city", "state", "zip"}) {
            customer.addProperty(key, f.get(key));
        }
        return status(true, 200);
    }

    JsonObject forgotPassword(Map<String, String> f) {
        JsonObject customer = byEmail(f.get("email"));
        JsonObject reply = new JsonObject();
        reply.addProperty("success", customer != null ? 1 : 0);
        if (customer == null) {
            reply.addProperty("data", "This Email Id is not registered");
        } else {
            if (!blank(f.get("newpassword"))) {
                customer.addProperty("password", f.get("newpassword"));
            }
            reply.addProperty("data", "A password reset mail was sent to " + str(customer, "email"));
        }
        return reply;
    }

    // Addresses

    JsonObject addresses(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject address : addresses.values()) {
            if (str(address, "user_id").equals(userId)) {
                list.add(address);
            }
        }
        return data(ApiServer.array(list));
    }

    JsonObject insertAddress(Map<String, String> f) {
        if (!customers.containsKey(f.get("user_id")) || !complete(f)) {
            return success(0);
        }
        JsonObject address = new JsonObject();
        address.addProperty("user_id", f.get("user_id"));
        for (String key : ADDRESS_FIELDS) {
            address.addProperty(key, f.get(key));
        }
        saveAddress(id(), address);
        return success(1);
    }

    JsonObject updateAddress(Map<String, String> f) {
        JsonObject address = addresses.get(f.get("id"));
        if (address == null || !complete(f)) {
            return success(0);
        }
        for (String key : ADDRESS_FIELDS) {
            address.addProperty(key, f.get(key));
        }
        return success(1);
    }

    JsonObject deleteAddress(String id) {
        return success(addresses.remove(id) != null ? 1 : 0);
    }

    // Catalogue

    JsonObject services() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement service : catalogue.getAsJsonArray("services")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(service, "id"));
            item.addProperty("name", str(service, "name"));
            item.addProperty("image", imageBase + str(service, "image"));
            list.add(item);
        }
        return data(ApiServer.array(list));
    }

    JsonObject banners() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement banner : catalogue.getAsJsonArray("banners")) {
            JsonObject item = new JsonObject();
            item.addProperty("image", imageBase + str(banner, "image"));
            list.add(item);
        }
        return data(ApiServer.array(list));
    }

    JsonObject units(String serviceId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject unit : units.values()) {
            if (str(unit, "service_id").equals(serviceId)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "name", "price"}) {
                    item.addProperty(key, str(unit, key));
                }
                item.addProperty("image", imageBase + str(unit, "image"));
                item.addProperty("qty", "0");
                list.add(item);
            }
        }
        list.sort((a, b) -> str(a, "id").compareTo(str(b, "id")));
        return data(ApiServer.array(list));
    }

    // Dates and time slots

    /** Pick-up dates from today on, or, with get_delivery_dates, delivery dates after pick_date. */
    JsonObject dates(Map<String, String> f) {
        LocalDate first = LocalDate.now();
        int days = catalogue.get("pickup_days").getAsInt();
        if ("1".equals(f.get("get_delivery_dates"))) {
            LocalDate pick = date(f.get("pick_date"));
            if (pick == null) {
                return data(new JsonArray());
            }
            first = pick.plusDays(1);
            days = catalogue.get("delivery_days").getAsInt();
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < days; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("date", first.plusDays(i).toString());
            list.add(item);
        }
        return data(list);
    }

    /**
     * The slots of a date: none for a date before the caller's today (day-month-year, such as
     * 5-1-2024), and for that today only those not yet begun; none when either date is not a date.
     */
    JsonObject slots(String selected, String current) {
        LocalDate date = date(selected);
        LocalDate now = date(current, DateTimeFormatter.ofPattern("d-M-uuuu"));
        JsonArray list = new JsonArray();
        if (date == null || now == null || date.isBefore(now)) {
            return data(list);
        }
        boolean today = date.equals(now);
        for (JsonElement slot : catalogue.getAsJsonArray("slots")) {
            String time = slot.getAsString();
            if (!today || LocalTime.parse(time.substring(0, 5)).isAfter(LocalTime.now())) {
                JsonObject item = new JsonObject();
                item.addProperty("time", time);
                list.add(item);
            }
        }
        return data(list);
    }

    // Cart

    /** The request's cart with the changed unit set to its new quantity (0 drops it), and its totals. */
    JsonObject changeQuantity(JsonObject request) {
        String unitId = str(request, "units_id");
        int qty = Integer.parseInt(str(request, "unit_qty"));
        JsonElement session = request.get("session");
        JsonElement old = session != null && session.isJsonObject() ? session.getAsJsonObject().get("ld_cart") : null;
        JsonArray cart = new JsonArray();
        boolean placed = false;
        for (JsonElement line : old != null && old.isJsonArray() ? old.getAsJsonArray() : new JsonArray()) {
            if (!unitId.equals(str(line, "units_id"))) {
                cart.add(line);
            } else if (!placed) {
                placed = true;
                if (qty > 0) {
                    cart.add(cartLine(request, qty));
                }
            }
        }
        if (!placed && qty > 0) {
            cart.add(cartLine(request, qty));
        }
        BigDecimal subtotal = BigDecimal.ZERO;
        for (JsonElement line : cart) {
            subtotal = subtotal.add(rate(line).multiply(new BigDecimal(str(line, "unit_qty"))));
        }
        BigDecimal tax = tax(subtotal);
        JsonObject reply = new JsonObject();
        reply.addProperty("subtotal", money(subtotal));
        reply.addProperty("subtotal_amount", subtotal.setScale(0, RoundingMode.HALF_UP).intValue());
        reply.addProperty("cart_tax", money(tax));
        reply.addProperty("total_amount", money(subtotal.add(tax)));
        JsonObject newSession = new JsonObject();
        newSession.addProperty("service_id", str(request, "service_id"));
        newSession.add("ld_cart", cart);
        reply.add("session", newSession);
        return reply;
    }

    private JsonObject cartLine(JsonObject request, int qty) {
        JsonObject unit = units.get(str(request, "units_id"));
        JsonObject line = new JsonObject();
        line.addProperty("units_id", str(request, "units_id"));
        line.addProperty("service_id", unit != null ? str(unit, "service_id") : str(request, "service_id"));
        line.addProperty("unit_name", unit != null ? str(unit, "name") : str(request, "unit_name"));
        line.addProperty("unit_qty", String.valueOf(qty));
        line.addProperty("unit_rate", unit != null ? str(unit, "price") : str(request, "unit_rate"));
        return line;
    }

    private BigDecimal rate(JsonElement line) {
        JsonObject unit = units.get(str(line, "units_id"));
        return new BigDecimal(unit != null ? str(unit, "price") : str(line, "unit_rate"));
    }

    // Bookings

    JsonObject book(JsonObject order) {
        JsonObject customer = customers.get(str(order, "user_id"));
        JsonObject address = addresses.get(str(order, "address_id"));
        JsonArray items = new JsonArray();
        if (order.has("items") && order.get("items").isJsonArray()) {
            for (JsonElement item : order.getAsJsonArray("items")) {
                if (units.containsKey(str(item, "id")) && Integer.parseInt(str(item, "qty")) > 0) {
                    items.add(item);
                }
            }
        }
        String refusal = null;
        LocalDate pick = date(str(order, "pickup_date"));
        LocalDate delivery = date(str(order, "delivery_date"));
        if (customer == null) {
            refusal = "Please sign in again";
        } else if (address == null || !str(address, "user_id").equals(str(customer, "id"))) {
            refusal = "Please select an address";
        } else if (items.size() == 0) {
            refusal = "You are not Selected any cloth";
        } else if (pick == null || delivery == null || blank(str(order, "pickup_time")) || blank(str(order, "delivery_time"))) {
            refusal = "Please choose the pick-up and delivery date and time";
        } else if (!delivery.isAfter(pick)) {
            refusal = "The delivery date must come after the pick-up date";
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", refusal == null ? 1 : 0);
        reply.addProperty("message", refusal == null ? "Order booked" : refusal);
        if (refusal == null) {
            JsonObject booking = new JsonObject();
            booking.addProperty("user_id", str(customer, "id"));
            booking.addProperty("booking_status", "A");
            booking.addProperty("booked_on", LocalDate.now().toString());
            for (String key : new String[]{"pickup_date", "pickup_time", "delivery_date", "delivery_time"}) {
                booking.addProperty(key, str(order, key));
            }
            copyAddress(address, booking);
            booking.add("items", items);
            saveBooking(booking);
        }
        return reply;
    }

    /** The customer's active bookings (A, RS), or the finished ones (C, R, CC, CS, CO, MN). */
    JsonObject bookings(String userId, boolean active) {
        JsonArray list = new JsonArray();
        for (JsonObject booking : bookings.values()) {
            String status = str(booking, "booking_status");
            if (str(booking, "user_id").equals(userId) && (active ? ACTIVE : FINISHED).contains(status)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(booking, "id"));
                row.addProperty("order_id", str(booking, "order_id"));
                row.addProperty("title", title(booking));
                row.addProperty("appointment_date", str(booking, "pickup_date"));
                row.addProperty("appointment_time", str(booking, "pickup_time"));
                row.addProperty("total_payment", money(total(booking)));
                row.addProperty("booking_status", status);
                list.add(row);
            }
        }
        JsonObject reply = status(true, 200);
        reply.add("response", list);
        return reply;
    }

    ApiServer.Reply deleteBooking(String id) {
        if (id == null || bookings.remove(id) == null) {
            return ApiServer.Reply.error(404, "no such booking");
        }
        return ApiServer.Reply.ok(status(true, 200));
    }

    ApiServer.Reply invoice(String orderId) {
        for (JsonObject booking : bookings.values()) {
            if (str(booking, "order_id").equals(orderId)) {
                return ApiServer.Reply.ok(invoice(booking));
            }
        }
        return ApiServer.Reply.error(404, "no such order");
    }

    private JsonObject invoice(JsonObject booking) {
        JsonObject business = catalogue.getAsJsonObject("business");
        JsonObject customer = customers.get(str(booking, "user_id"));
        JsonObject invoice = new JsonObject();
        for (String key : new String[]{"name", "address", "city", "country", "email"}) {
            invoice.addProperty("business_" + key, str(business, key));
        }
        invoice.addProperty("client_name", str(customer, "first_name") + " " + str(customer, "last_name"));
        invoice.addProperty("client_address", str(booking, "address"));
        invoice.addProperty("client_city_state", str(booking, "city") + ", " + str(booking, "state") + " " + str(booking, "zip"));
        invoice.addProperty("client_phone", str(booking, "phone"));
        invoice.addProperty("client_email", str(customer, "email"));
        invoice.addProperty("invoice_number", str(booking, "order_id"));
        invoice.addProperty("invoice_date", str(booking, "booked_on"));
        invoice.addProperty("payment_method", "Cash on Delivery");
        invoice.addProperty("service_name", title(booking));
        BigDecimal subtotal = subtotal(booking);
        invoice.addProperty("payment_amount", money(subtotal));
        invoice.addProperty("payment_discount", money(BigDecimal.ZERO));
        invoice.addProperty("payment_taxes", money(tax(subtotal)));
        invoice.addProperty("payment_net_amount", money(total(booking)));
        invoice.addProperty("book_times", str(booking, "pickup_time"));
        JsonArray lines = new JsonArray();
        for (JsonElement item : booking.getAsJsonArray("items")) {
            JsonObject unit = units.get(str(item, "id"));
            JsonObject line = new JsonObject();
            line.addProperty("addonname", str(unit, "name"));
            line.addProperty("addonqty", str(item, "qty"));
            line.addProperty("addonprice", money(lineAmount(item)));
            line.addProperty("service_name", str(unit, "service_name"));
            lines.add(line);
        }
        invoice.add("booking_addon_details", lines);
        return invoice;
    }

    private void saveBooking(JsonObject booking) {
        String id = id();
        booking.addProperty("id", id);
        booking.addProperty("order_id", "ORD" + id);
        bookings.put(id, booking);
    }

    private String title(JsonObject booking) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement item : booking.getAsJsonArray("items")) {
            names.add(str(units.get(str(item, "id")), "service_name"));
        }
        return String.join(", ", names);
    }

    private BigDecimal lineAmount(JsonElement item) {
        return new BigDecimal(str(units.get(str(item, "id")), "price")).multiply(new BigDecimal(str(item, "qty")));
    }

    private BigDecimal subtotal(JsonObject booking) {
        BigDecimal subtotal = BigDecimal.ZERO;
        for (JsonElement item : booking.getAsJsonArray("items")) {
            subtotal = subtotal.add(lineAmount(item));
        }
        return subtotal;
    }

    private BigDecimal total(JsonObject booking) {
        BigDecimal subtotal = subtotal(booking);
        return subtotal.add(tax(subtotal));
    }

    // Helpers

    private BigDecimal tax(BigDecimal subtotal) {
        return subtotal.multiply(taxRate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private void saveAddress(String id, JsonObject address) {
        address.addProperty("id", id);
        // Status 1 marks the customer's own address, as the catalogue gives it; saved ones have 0.
        address.addProperty("status", address.has("status") ? address.get("status").getAsInt() : 0);
        addresses.put(id, address);
    }

    private static void copyAddress(JsonObject from, JsonObject to) {
        for (String key : ADDRESS_FIELDS) {
            to.addProperty(key, str(from, key));
        }
    }

    private JsonObject byEmail(String email) {
        for (JsonObject customer : customers.values()) {
            if (str(customer, "email").equalsIgnoreCase(email)) {
                return customer;
            }
        }
        return null;
    }

    private static boolean complete(Map<String, String> f) {
        for (String key : ADDRESS_FIELDS) {
            if (blank(f.get(key))) {
                return false;
            }
        }
        return true;
    }

    private static LocalDate date(String text) {
        return date(text, DateTimeFormatter.ISO_LOCAL_DATE);
    }

    private static LocalDate date(String text, DateTimeFormatter format) {
        try {
            return text == null ? null : LocalDate.parse(text, format);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String str(JsonElement object, String key) {
        JsonElement value = object == null ? null : object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject status(boolean ok, int code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", ok);
        reply.addProperty("statuscode", code);
        return reply;
    }

    private static JsonObject success(int success) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        return reply;
    }

    private static JsonObject data(JsonArray list) {
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        return reply;
    }
}
