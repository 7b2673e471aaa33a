CREATE TABLE IF NOT EXISTS t_srm_evaorgentry (fid BIGINT, fevaorgid BIGINT, fevapersonid BIGINT);
CREATE TABLE IF NOT EXISTS t_pur_evaplan (fid BIGINT PRIMARY KEY, fbillno VARCHAR(50), fbizstatus CHAR(1), forgid BIGINT, fgroupevaplannoid BIGINT);
CREATE TABLE IF NOT EXISTS t_srm_evaplan (fid BIGINT PRIMARY KEY, fbillno VARCHAR(50), fbizstatus CHAR(1), forgid BIGINT, fgroupevaplannoid BIGINT);
CREATE TABLE IF NOT EXISTS t_pur_score (fid BIGINT PRIMARY KEY, ftaskbillid BIGINT, forgid BIGINT, fbizstatus CHAR(1));
CREATE VIEW IF NOT EXISTS srm_score AS SELECT fid AS id FROM t_pur_score;
