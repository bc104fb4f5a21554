// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Money and points, from seed/money.json: "ledger" (ProfitDetailInfo rows of a user, mil_mb_id:
 * mil_source "1" a withdrawal, else an income; mil_state "1" paid out, "0" pending), "bankTypes"
 * (BankTypeInfo, mbt_state "1" offered), "banks" (a user's BankInfo cards, mbi_mb_id) and "points"
 * (InterInfo rows, daui_au_id). The balance that can be withdrawn is the paid-out income less
 * every withdrawal. The payment QR code is kept on the user record (PayQrCode), which get.member
 * gives as mb_pay_qrcode_url.
 */
public class MoneyApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static void register(StubServer server) {
        server.action("getincomereport", MoneyApi::incomeList);
        server.action("getmybankinfo", MoneyApi::myBanks);
        server.action("getbanktype", MoneyApi::bankTypes);
        server.action("submitbankinfo", MoneyApi::submitBank);
        server.action("applymoney", MoneyApi::applyMoney);
        server.action("uploadpayqrcode", MoneyApi::uploadPayQrCode);
        server.action("getmyintegral", MoneyApi::points);
    }

    /**
     * The user's income report (UserMoneyDto): all income, the balance, and the income of today,
     * the last seven days and this month.
     */
    public static JsonObject report(StubServer server, JsonObject user) {
        LocalDate today = LocalDate.now();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal balance = BigDecimal.ZERO;
        BigDecimal day = BigDecimal.ZERO;
        BigDecimal week = BigDecimal.ZERO;
        BigDecimal month = BigDecimal.ZERO;
        for (JsonObject row : rows(server, "ledger", "mil_mb_id", user)) {
            BigDecimal money = new BigDecimal(StubServer.str(row, "mil_money"));
            if (isWithdrawal(row)) {
                balance = balance.subtract(money);
                continue;
            }
            total = total.add(money);
            if ("1".equals(StubServer.str(row, "mil_state"))) {
                balance = balance.add(money);
            }
            LocalDate date = LocalDateTime.parse(StubServer.str(row, "mil_addtime"), TIME).toLocalDate();
            day = date.equals(today) ? day.add(money) : day;
            week = date.isAfter(today.minusDays(7)) && !date.isAfter(today) ? week.add(money) : week;
            month = date.withDayOfMonth(1).equals(today.withDayOfMonth(1)) ? month.add(money) : month;
        }
        JsonObject report = new JsonObject();
        report.addProperty("totalmoney", total.setScale(2).toPlainString());
        report.addProperty("money", balance.setScale(2).toPlainString());
        report.addProperty("today", day.setScale(2).toPlainString());
        report.addProperty("week", week.setScale(2).toPlainString());
        report.addProperty("month", month.setScale(2).toPlainString());
        return report;
    }

    /** getincomereport: a page (page, rows) of the user's incomes (type 0) or withdrawals (type 1), newest first. */
    static Object incomeList(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        boolean withdrawals = "1".equals(request.get("type"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(request.server, "ledger", "mil_mb_id", user)) {
            if (isWithdrawal(row) == withdrawals) {
                found.add(row);
            }
        }
        found.sort(Comparator.comparing((JsonObject row) -> StubServer.str(row, "mil_addtime"))
                .thenComparingInt(row -> StubServer.num(row, "mil_id")).reversed());
        return StubServer.legacyOk(page(request, found));
    }

    /** getmybankinfo: the user's bank cards, with the name of each card's bank. */
    static Object myBanks(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        JsonArray answer = new JsonArray();
        for (JsonObject card : rows(request.server, "banks", "mbi_mb_id", user)) {
            JsonObject bean = card.deepCopy();
            JsonObject type = StubServer.find(list(request.server, "bankTypes"), "mbt_id", StubServer.str(card, "mbi_mbt_id"));
            bean.addProperty("mbi_bankname", type == null ? "" : StubServer.str(type, "mbt_bankname"));
            bean.addProperty("mbi_uniondeptid", type == null ? "" : StubServer.str(type, "mbt_uniondepid"));
            answer.add(bean);
        }
        return StubServer.legacyOk(answer);
    }

    /** getbanktype: the banks a card may be bound with. */
    static Object bankTypes(Request request) {
        JsonArray answer = new JsonArray();
        for (JsonElement type : list(request.server, "bankTypes")) {
            if (offered(type.getAsJsonObject())) {
                answer.add(type);
            }
        }
        return StubServer.legacyOk(answer);
    }

    /** submitbankinfo: binds a new card (bankid empty) or changes the user's card bankid. */
    static Object submitBank(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        JsonArray banks = list(request.server, "banks");
        JsonObject card = null;
        if (!request.get("bankid").isEmpty()) {
            card = StubServer.find(banks, "mbi_id", request.get("bankid"));
            if (card == null || !StubServer.str(card, "mbi_mb_id").equals(StubServer.str(user, "ID"))) {
                return StubServer.legacyRefuse(1, "银行卡不存在");
            }
        }
        JsonObject type = StubServer.find(list(request.server, "bankTypes"), "mbt_id", request.get("banktypeid"));
        if (type == null || !offered(type)) {
            return StubServer.legacyRefuse(1, "请选择开户银行");
        }
        if (!request.get("bankcard").matches("\\d{12,19}")) {
            return StubServer.legacyRefuse(1, "银行卡号格式不正确");
        }
        String[][] fields = {{"bankholder", "mbi_bankholder", "请输入持卡人姓名"}, {"banksubbranch", "mbi_subbranch", "请输入开户支行"},
                {"province", "mbi_province", "请选择省份"}, {"city", "mbi_city", "请选择城市"}, {"area", "mbi_area", "请选择区县"}};
        for (String[] field : fields) {
            if (request.get(field[0]).trim().isEmpty()) {
                return StubServer.legacyRefuse(1, field[2]);
            }
        }
        if (card == null) {
            card = new JsonObject();
            card.addProperty("mbi_id", String.valueOf(StubServer.nextId(banks, "mbi_id")));
            card.addProperty("mbi_mb_id", StubServer.str(user, "ID"));
            card.addProperty("mbi_addtime", LocalDateTime.now().format(TIME));
            banks.add(card);
        }
        card.addProperty("mbi_mbt_id", request.get("banktypeid"));
        card.addProperty("mbi_bankcard", request.get("bankcard"));
        for (String[] field : fields) {
            card.addProperty(field[1], request.get(field[0]).trim());
        }
        return StubServer.legacyOk("保存成功", null);
    }

    /** applymoney: withdraws applymoney to the user's card bankid; the withdrawal waits to be paid out. */
    static Object applyMoney(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        JsonObject card = StubServer.find(list(request.server, "banks"), "mbi_id", request.get("bankid"));
        if (card == null || !StubServer.str(card, "mbi_mb_id").equals(StubServer.str(user, "ID"))) {
            return StubServer.legacyRefuse(1, "请先绑定银行卡");
        }
        if (!request.get("applymoney").matches("\\d+(\\.\\d{1,2})?")
                || new BigDecimal(request.get("applymoney")).signum() <= 0) {
            return StubServer.legacyRefuse(1, "请输入正确的提现金额");
        }
        BigDecimal amount = new BigDecimal(request.get("applymoney")).setScale(2);
        if (amount.compareTo(new BigDecimal(StubServer.str(report(request.server, user), "money"))) > 0) {
            return StubServer.legacyRefuse(1, "可提现余额不足");
        }
        JsonArray ledger = list(request.server, "ledger");
        JsonObject type = StubServer.find(list(request.server, "bankTypes"), "mbt_id", StubServer.str(card, "mbi_mbt_id"));
        String number = StubServer.str(card, "mbi_bankcard");
        JsonObject row = new JsonObject();
        row.addProperty("mil_id", String.valueOf(StubServer.nextId(ledger, "mil_id")));
        row.addProperty("mil_mb_id", StubServer.str(user, "ID"));
        row.addProperty("mil_source", "1");
        row.addProperty("mil_source_id", StubServer.str(card, "mbi_id"));
        row.addProperty("mil_objtype", "member");
        row.addProperty("mil_income_type", "");
        row.addProperty("mil_money", amount.toPlainString());
        row.addProperty("mil_state", "0");
        row.addProperty("mil_note", "提现至" + (type == null ? "" : StubServer.str(type, "mbt_bankname"))
                + "(尾号" + number.substring(number.length() - 4) + ")");
        row.addProperty("mil_addtime", LocalDateTime.now().format(TIME));
        ledger.add(row);
        return StubServer.legacyOk("提现申请已提交", null);
    }

    /** uploadpayqrcode: the URL of the user's uploaded payment QR code. */
    static Object uploadPayQrCode(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        if (request.get("url").isEmpty()) {
            return StubServer.legacyRefuse(1, "请上传收款码");
        }
        user.addProperty("PayQrCode", request.get("url"));
        return StubServer.legacyOk("保存成功", null);
    }

    /** getmyintegral: a page (page, rows) of the user's points, newest first; total is the points held. */
    static Object points(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        List<JsonObject> found = rows(request.server, "points", "daui_au_id", user);
        found.sort(Comparator.comparing((JsonObject row) -> StubServer.str(row, "daui_addtime"))
                .thenComparingInt(row -> StubServer.num(row, "daui_id")).reversed());
        JsonObject answer = StubServer.legacyOk(page(request, found));
        answer.addProperty("total", pointsHeld(request.server, user));
        return answer;
    }

    /** The points the user holds: the sum of his points rows. */
    static int pointsHeld(StubServer server, JsonObject user) {
        int total = 0;
        for (JsonObject row : rows(server, "points", "daui_au_id", user)) {
            total += StubServer.num(row, "daui_integral_num");
        }
        return total;
    }

    private static boolean isWithdrawal(JsonObject row) {
        return "1".equals(StubServer.str(row, "mil_source"));
    }

    private static boolean offered(JsonObject type) {
        return "1".equals(StubServer.str(type, "mbt_state"));
    }

    private static JsonArray page(Request request, List<JsonObject> rows) {
        int size = Math.max(1, request.getInt("rows", 15));
        int page = Math.max(1, request.getInt("page", 1));
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            answer.add(rows.get(i));
        }
        return answer;
    }

    /** The rows of the list whose owner field is the user's id. */
    private static List<JsonObject> rows(StubServer server, String name, String owner, JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : list(server, name)) {
            if (StubServer.str(element.getAsJsonObject(), owner).equals(StubServer.str(user, "ID"))) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonArray list(StubServer server, String name) {
        JsonObject money = server.data("money");
        if (!money.has(name)) {
            money.add(name, new JsonArray());
        }
        return money.getAsJsonArray(name);
    }
}
